// Replacement for a key responder's one-shot reply, reporting to the event's l0_2 countdown.
package keyboard;

import io.flutter.embedding.android.l0_2;

public final class KeyEventReply {
    private final l0_2 event;
    private boolean done;

    public KeyEventReply(l0_2 event) {
        this.event = event;
    }

    public void complete(boolean handled) {
        if (done) throw new IllegalStateException("A key event reply must be completed exactly once.");
        done = true;
        event.a(handled);
    }
}
