// Replacement for the analytics SDK's request builder (a POST request kept with its callback), and for a request handler's session: result cache, dirty flag, saved copy and stream writer.
package requests

import java.io.OutputStream
import org.json.JSONObject

interface RequestCallback { fun onCompleted(error: String?) }

class Request(@JvmField val path: String, @JvmField val params: JSONObject, @JvmField val callback: RequestCallback)

object RequestFactory {
    /**
     * The token is dropped in this stub, unlike the SDK, which gives the request that access
     * token.
     */
    fun newPostRequest(token: Any?, path: String, params: JSONObject, callback: RequestCallback) = Request(path, params, callback)
}

class RequestHandler(val parent: SessionHolder)

class SessionHolder(var session: Any?)

class Session(val controller: SessionController) {
    var currentKey: String? = null
}

class SessionController(val registry: ResultRegistry = ResultRegistry()) {
    var dirty = false
    var saved: Map<String, ResultData> = emptyMap()

    fun refresh() {
        if (dirty) saved = HashMap(registry.cache.entries)
        dirty = false
    }
}

class ResultRegistry {
    val cache = ResultCache()
}

class ResultCache {
    val entries = HashMap<String, ResultData>()
}

interface Entry {
    fun result(): ResultData?

    fun id(): String
}

interface ResultData

class StreamWriter(val output: OutputStream)
