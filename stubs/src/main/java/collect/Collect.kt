// Replacement for the collection builders behind the RTSP header multimap.
package collect

import java.util.Collections

class ValueListBuilder(n: Int) {
    private val items = ArrayList<Any?>(n)
    fun add(v: Any?) {
        items.add(v)
    }
    fun build(): List<Any?> = Collections.unmodifiableList(ArrayList(items))
}

object ValueLists {
    @JvmStatic fun builderWithExpectedSize(n: Int) = ValueListBuilder(n)
}

class EntryMap : LinkedHashMap<String, ValueListBuilder>() {
    companion object {
        @JvmStatic fun create() = EntryMap()
    }
}

object EntryChecks {
    @JvmStatic fun checkEntry(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}
