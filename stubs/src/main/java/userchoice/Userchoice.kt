// Replacement for the billing library's user-choice details, parsed from their JSON text.
package userchoice

import billingclient.ProductEntry
import org.json.JSONObject

class PurchaseResult(text: String) {
    val json: Any? = JSONObject(text)
    val products: Any? = ArrayList<ProductEntry>().apply {
        val a = (json as JSONObject).optJSONArray("products")
        for (i in 0 until (a?.length() ?: 0)) add(ProductEntry(a!!.getJSONObject(i)))
    }
}
