// Replacement for the sign-in SDK's service exception and its request error, written from the project's calls.
package sdk

class ServiceException(val requestError: RequestError) : SdkException(requestError.errorMessage())

class RequestError(val errorType: String?, private val message: String?, val errorCode: Int) {
    fun errorMessage() = message
}
