// Replacement for the Flutter key responder interface.
package io.flutter.embedding.android;

import android.view.KeyEvent;
import keyboard.KeyEventReply;

public interface m0_2 {
    void N(KeyEvent event, KeyEventReply reply);
}
