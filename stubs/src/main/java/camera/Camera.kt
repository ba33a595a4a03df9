// Stand-in for the camera plugin's event stream to Dart, and its error value.
package camera

import plugin.CameraError

interface EventSink {
    fun success()
    fun error(e: ErrorInfo)
    fun reportError(e: CameraError)
}

class ErrorInfo(val code: String, val message: String?)
