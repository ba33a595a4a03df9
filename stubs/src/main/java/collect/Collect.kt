// Replacement for the collection builders behind the RTSP header multimap.
package collect

import sa.f0_2

object ValueLists {
    @JvmStatic fun builderWithExpectedSize(n: Int) = f0_2(n)
}

class EntryMap : LinkedHashMap<String, f0_2>() {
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
