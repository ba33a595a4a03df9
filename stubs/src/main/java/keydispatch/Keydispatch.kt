// Replacement for the key event sender: applies a key event to the engine's key state.
package keydispatch

import android.view.KeyEvent
import engine.KeyState
import keys.KeyEvent2

object KeyEventSender {
    fun send(timestamp: Long, event: KeyEvent2, keyState: KeyState) {
        if (event.event.action == KeyEvent.ACTION_UP) keyState.pressed.remove(event.event.keyCode) else keyState.pressed.add(event.event.keyCode)
        keyState.lastTime = timestamp
    }
}
