// Replacement for the keyboard's per-event reply state: when all responders answered and none handled it, the event goes to text input.
package io.flutter.embedding.android;

import android.view.KeyEvent;
import app.holder.PayloadHolder;

public final class l0_2 {
    public PayloadHolder i;
    public int d;
    public boolean c;
    public KeyEvent e;

    public void a(boolean handled) {
        d--;
        c |= handled;
        if (d == 0 && !c) i.dispatchToInput(e);
    }
}
