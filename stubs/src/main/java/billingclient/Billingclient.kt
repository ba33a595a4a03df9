// Stand-in for Play Billing's result type (a response code and a debug message) and its product entry, read from JSON.
package billingclient

import org.json.JSONObject

class BillingResult(val responseCode: Int, val debugMessage: String)

class ProductEntry(json: JSONObject) {
    val productId: String? = json.optString("productId")
    val offerToken: String? = json.optString("offerToken").ifEmpty { null }
    val productType: String? = json.optString("productType")
}
