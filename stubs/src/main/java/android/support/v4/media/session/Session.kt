// Stand-in for the analytics SDK's report storage and uploader: files under a settable root, uploads through the request runner.
package android.support.v4.media.session

import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import requests.RequestCallback
import requests.RequestFactory
import sdk.RequestBatch
import sdk.RequestBatchTask
import sdk.SdkConfig

object a_2 {
    @JvmField var root: File? = null

    fun m() = root?.let { File(it, "instrument") }?.takeIf { it.isDirectory || it.mkdirs() }

    fun u(name: String) = try { JSONObject(File(m(), name).readText()) } catch (e: Exception) { null }

    fun x(key: String, array: JSONArray, callback: RequestCallback) {
        val r = RequestFactory.newPostRequest(null, SdkConfig.getApiBaseUrl() + "/instruments", JSONObject().put(key, array), callback)
        RequestBatchTask(RequestBatch(listOf(r))).executeOnExecutor(SdkConfig.getExecutor())
    }
}
