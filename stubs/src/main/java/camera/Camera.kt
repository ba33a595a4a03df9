// Replacement for the camera plugin's error types, written from the project's calls.
package camera

class ErrorInfo(val code: String, message: String?) : RuntimeException(message)

interface ErrorListener {
    fun onCameraError(errorDescription: String?)
}
