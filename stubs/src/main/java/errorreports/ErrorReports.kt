// Replacement for the analytics SDK's error report: file name, timestamp and message.
package errorreports

import org.json.JSONObject

class ErrorReport {
    @JvmField var filename: String? = null
    @JvmField var timestamp: Long? = null
    @JvmField var message: String? = null
    override fun toString() = JSONObject().put("timestamp", timestamp).put("error_message", message).toString()
}
