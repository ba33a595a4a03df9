// Replacement for the key event forwarder, written from the project's calls.
package keyinput

import keys.KeyEvent2

interface KeyEventForwarder {
    fun forwardKeyEvent(timestamp: Long, androidKey: KeyEvent2)
}
