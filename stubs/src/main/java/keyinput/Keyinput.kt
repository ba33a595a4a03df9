// Replacement for the key input listener, written from the project's calls.
package keyinput

import keys.KeyEvent2

interface ResultListener {
    fun forwardKeyEvent(timestamp: Long, androidKey: KeyEvent2)
}
