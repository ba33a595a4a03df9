// Replacement for the key event forwarder, written from the project's calls.
package keyinput

import android.view.KeyEvent

interface KeyEventForwarder {
    fun forwardKeyEvent(timestamp: Long, androidKey: KeyEvent)
}
