// Stand-in for the fragment manager's pending activity-result requests and active fragments, and the fragment library's transition record (operation and effects controller).
package androidx.fragment.app

import android.content.Intent

class r0_2(@JvmField val c: String?, @JvmField val d: Int)

fun interface ResultFragment {
    fun r(requestCode: Int, resultCode: Int, data: Intent?)
}

class FragmentStore {
    @JvmField val active = HashMap<String?, ResultFragment>()
    fun q(who: String?): ResultFragment? = active[who]
}

class v0_2 {
    @JvmField val F: java.util.Deque<r0_2> = java.util.ArrayDeque()
    @JvmField val c = FragmentStore()
}

class e_2(val c: Operation)

class Operation(val c: Any)
