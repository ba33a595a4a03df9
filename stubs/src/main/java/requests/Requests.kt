// Replacement for the analytics SDK's request builder: a POST request kept with its callback.
package requests

import org.json.JSONObject

interface RequestCallback { fun onCompleted(error: String?) }

class Request(@JvmField val token: Any?, @JvmField val path: String, @JvmField val params: JSONObject, @JvmField val callback: RequestCallback)

object RequestFactory {
    fun newPostRequest(token: Any?, path: String, params: JSONObject, callback: RequestCallback) = Request(token, path, params, callback)
}
