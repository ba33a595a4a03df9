// Replacement for the collection builders behind the RTSP header multimap.
package collect

import lists.FrozenListBuilder

object ValueLists {
    @JvmStatic fun builderWithExpectedSize(n: Int) = FrozenListBuilder(n)
}

class EntryMap : LinkedHashMap<String, FrozenListBuilder>() {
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
