// Replacement for the Flutter channel key responder: sends key events on "flutter/keyevent".
package keyresponder;

import android.view.KeyEvent;
import app.core.MultiHandler;
import combiner.CharacterCombiner;
import io.flutter.embedding.android.m0_2;
import keyboard.KeyEventReply;

public final class ChannelResponder implements m0_2 {
    public CharacterCombiner characterCombiner;
    public MultiHandler keyEventChannel;

    @Override
    public void N(KeyEvent ev, KeyEventReply reply) {
        reply.complete(false);
    }
}
