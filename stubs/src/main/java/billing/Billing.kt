// Replacement for the billing plugin's Dart-side messages, written from the project's calls.
package billing

enum class ProductType { INAPP, SUBS }

data class PurchaseDetails(val productId: String?, val offerToken: String?, val productType: ProductType)

data class TransactionInfo(val originalExternalTransactionId: String?, val externalTransactionToken: String, val products: List<PurchaseDetails>)

data class ReplyOk(val result: Any?, val message: String)

data class ReplyWithMessage(val result: Any?, val message: String)

data class ReplyWithList(val result: Any?, val purchases: List<Any?>)

object ReplyHelper {
    fun reply(value: Any?, cb: ReplyTarget) = cb.invoke(Result.success(value))
}
