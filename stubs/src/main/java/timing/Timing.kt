// Stand-in for the crash reporter's clock.
package timing

fun interface TimeSource {
    fun currentTimeMillis(): Long
}
