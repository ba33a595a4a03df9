// Replacement for the key event wrapper, holding the Android key event.
package keys

class KeyEvent2(val event: android.view.KeyEvent)
