// Stand-in for the fragment library's transition record: the operation and the effects controller that runs it.
package androidx.fragment.app

class e_2(val c: Operation)

class Operation(val c: Any)
