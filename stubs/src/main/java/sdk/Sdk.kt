// Stand-in for the analytics SDK's settings, config and request runner: the runner keeps the
// requests it is given (no network) and completes each callback with the settable error (none by default).
package sdk

import java.util.concurrent.Executor
import requests.Request

object SdkSettings {
    @JvmField var logging = true
    fun isLoggingEnabled() = logging
}

object SdkConfig {
    @JvmField var apiBaseUrl = "https://graph.facebook.com"
    @JvmField var executor = Executor { it.run() }
    fun getApiBaseUrl() = apiBaseUrl
    fun getExecutor() = executor
}

class RequestBatch(r: List<Any?>) : ArrayList<Any?>(r)

class RequestBatchTask(private val batch: RequestBatch) {
    fun executeOnExecutor(e: Executor) = e.execute {
        for (r in batch) { r as Request; sent += r; r.callback.onCompleted(error) }
    }

    companion object {
        @JvmField val sent = ArrayList<Request>()
        @JvmField var error: String? = null
    }
}
