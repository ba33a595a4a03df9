// Replacement for the key event sender: applies a key event to the engine's key state.
package keydispatch

import android.view.KeyEvent
import engine.KeyState

object KeyEventSender {
    fun send(timestamp: Long, event: KeyEvent, keyState: KeyState) {
        if (event.action == KeyEvent.ACTION_UP) keyState.pressed.remove(event.keyCode) else keyState.pressed.add(event.keyCode)
        keyState.lastTime = timestamp
    }
}
