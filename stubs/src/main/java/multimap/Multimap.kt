// Replacement for the list-multimap builder that holds parsed RTSP headers.
package multimap

import collect.EntryMap
import java.util.Collections

class ListMultimapBuilder(expectedKeys: Int) {
    @JvmField var entries: Any? = null
    fun build(): Map<String, List<Any?>> {
        val m = LinkedHashMap<String, List<Any?>>()
        (entries as EntryMap?)?.forEach { (k, v) -> m[k] = v.build() }
        return Collections.unmodifiableMap(m)
    }
}
