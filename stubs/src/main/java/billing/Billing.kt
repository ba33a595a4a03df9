// Stand-in for the billing plugin Dart reply callback, and a product request entry.
package billing

fun interface ReplyTarget {
    fun invoke(result: Result<Any?>)
}

class ProductEntry(@JvmField val productType: String?)
