// Replacement for the key event channel message: the responder waiting for its answer.
package keyevent;

public final class KeyEventMessage {
    public final Object responder;

    public KeyEventMessage(Object responder) {
        this.responder = responder;
    }
}
