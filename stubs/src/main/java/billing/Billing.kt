// Stand-in for the billing plugin's Dart reply callback.
package billing

fun interface ReplyTarget {
    fun invoke(result: Result<Any?>)
}
