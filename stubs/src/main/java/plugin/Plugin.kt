// Stand-in for the camera plugin and its event stream, which keeps the errors sent.
package plugin

import futures.ResultFuture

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
