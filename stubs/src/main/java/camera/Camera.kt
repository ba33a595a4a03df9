// Stand-in for the camera plugin's event stream to Dart, its error value and error listener.
package camera

import plugin.CameraError

interface EventSink {
    fun success()
    fun error(e: ErrorInfo)
    fun reportError(e: CameraError)
}

class ErrorInfo(val code: String, val message: String?)

interface ErrorListener {
    fun onCameraError(errorDescription: String?)
}
