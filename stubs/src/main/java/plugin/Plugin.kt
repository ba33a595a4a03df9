// Stand-in for the camera plugin: its error sent to Dart (pigeon's FlutterError: code, message, details) and its event stream, which keeps the errors sent.
package plugin

import futures.ResultFuture

class CameraError(val code: String?, message: String?, val details: Any?) : RuntimeException(message)

class CameraPlugin {
    val state = State()

    class State {
        val events = Events()
    }

    class Events {
        val errors = ArrayList<String?>()
        fun onError(description: String?) {
            errors.add(description)
        }
    }
}

interface ResultHandler {
    fun onFutureDone(future: ResultFuture<Void?>)
}
