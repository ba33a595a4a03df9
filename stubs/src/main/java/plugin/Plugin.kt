// Stand-in for the camera plugin's error sent to Dart (pigeon's FlutterError: code, message, details).
package plugin

class CameraError(val code: String?, message: String?, val details: Any?) : RuntimeException(message)
