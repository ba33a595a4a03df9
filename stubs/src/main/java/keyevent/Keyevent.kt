// Replacement for the key event channel message: the responder waiting for its answer.
package keyevent

class KeyEventMessage(val responder: Any?)
