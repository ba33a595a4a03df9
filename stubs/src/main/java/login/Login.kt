// Stand-in for the sign-in SDK's web dialog handler: checks the dialog's result bundle and keeps the outcome.
package login

import android.os.Bundle
import sdk.RequestError
import sdk.SdkException
import sdk.ServiceException

class WebLoginHandler {
    var success: Bundle? = null
    var error: List<String?>? = null

    fun processResult(request: LoginRequest, values: Bundle?) {
        val code = values?.getString("error_code")
        if (code != null) throw ServiceException(RequestError(values.getString("error_type"), values.getString("error_message"), code.toInt()))
        values?.getString("error")?.let { throw SdkException(it) }
    }

    fun onSuccess(request: LoginRequest, values: Bundle?) { success = values ?: Bundle() }

    fun onError(request: LoginRequest, type: String?, message: String?, code: String?) { error = listOf(type, message, code) }
}
