// Stand-in for the billing plugin's Dart reply callback, its Dart-side messages and a product request entry.
package billing

fun interface ReplyTarget {
    fun invoke(result: Result<Any?>)
}

enum class ProductType { INAPP, SUBS }

data class PurchaseDetails(val productId: String?, val offerToken: String?, val productType: ProductType) : java.io.Serializable

data class TransactionInfo(val originalExternalTransactionId: String?, val externalTransactionToken: String, val products: List<PurchaseDetails>) : java.io.Serializable

data class ReplyOk(val result: Any?, val message: String)

data class ReplyWithMessage(val result: Any?, val message: String)

object ReplyHelper {
    fun reply(value: Any?, cb: ReplyTarget) = cb.invoke(Result.success(value))
}

class ProductEntry(@JvmField val productType: String?)
