// Replacement for the billing library's product entry, read from its JSON form.
package billingclient

import org.json.JSONObject

class ProductEntry(json: JSONObject) {
    val productId: String? = json.optString("productId")
    val offerToken: String? = json.optString("offerToken").ifEmpty { null }
    val productType: String? = json.optString("productType")
}
