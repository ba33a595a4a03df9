// Stand-in for the camera plugin's event stream to Dart, its error value and listener, and the controller state used by the image stream.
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

class CameraController(
    @JvmField var imageStreamReader: support.ImageStreamReader?,
    @JvmField var backgroundHandler: android.os.Handler?,
    @JvmField var frameHandler: android.os.Handler?
)
