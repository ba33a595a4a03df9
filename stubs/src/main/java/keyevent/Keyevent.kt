// Replacement for the key event channel message: the event and the responder waiting for its answer.
package keyevent

class KeyEventMessage(val event: Any?, val responder: Any?)
