// Replacement for the Flutter channel key responder: sends key events as JSON on "flutter/keyevent".
package keyresponder;

import android.view.KeyEvent;
import app.bridge.MultiTaskHandler;
import app.core.MultiHandler;
import com.google.firebase.messaging.z_2;
import combiner.CharacterCombiner;
import io.flutter.embedding.android.m0_2;
import java.util.HashMap;
import java.util.Map;
import keyboard.KeyEventReply;
import keyevent.KeyEventMessage;
import org.json.JSONObject;

public final class ChannelResponder implements m0_2 {
    public CharacterCombiner characterCombiner;
    public MultiHandler keyEventChannel;

    @Override
    public void N(KeyEvent ev, KeyEventReply reply) {
        Map<String, Object> m = new HashMap<>();
        // This stub sends only these fields, while Flutter's KeyEventChannel also sends flags,
        // plainCodePoint, source, deviceId and repeatCount.
        m.put("type", ev.getAction() == KeyEvent.ACTION_UP ? "keyup" : "keydown");
        m.put("keymap", "android");
        m.put("keyCode", ev.getKeyCode());
        m.put("scanCode", ev.getScanCode());
        m.put("metaState", ev.getMetaState());
        m.put("codePoint", ev.getUnicodeChar());
        char c = characterCombiner.apply(ev.getUnicodeChar());
        if (c != 0) {
            m.put("character", String.valueOf(c));
        }
        ((z_2) keyEventChannel.target).O(new JSONObject(m), new MultiTaskHandler(0, new KeyEventMessage(reply))::onKeyEventHandled);
    }
}
