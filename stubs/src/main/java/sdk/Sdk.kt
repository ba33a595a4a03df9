// Stand-in for the analytics SDK's settings, config and request runner (keeps the requests it is given, no network, completes each callback with the settable error, none by default), and the sign-in SDK's service exception and request error.
package sdk

import java.util.concurrent.Executor
import requests.Request

object SdkSettings {
    @JvmField var logging = true
    fun isLoggingEnabled() = logging
}

object SdkConfig {
    @JvmField var apiBaseUrl = "https://graph.facebook.com"
    /**
     * Runs each task at once on the calling thread, unlike the SDK's executor, which uses
     * background threads.
     */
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

class ServiceException(val requestError: RequestError) : SdkException(requestError.errorMessage())

class RequestError(val errorType: String?, private val message: String?, val errorCode: Int) {
    fun errorMessage() = message
}
