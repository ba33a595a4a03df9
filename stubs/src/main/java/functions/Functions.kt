// Stand-in for a one-argument callback.
package functions

fun interface ResultCallback {
    fun invoke(value: Any?)
}
