// Replacement for the Flutter embedder key responder: asks the engine over "flutter/keydata".
package io.flutter.embedding.android;

import android.view.KeyEvent;
import channels.MessageTransport;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import keyboard.KeyEventReply;

public final class k0_2 implements m0_2 {
    private final MessageTransport messenger;

    public k0_2(MessageTransport messenger) {
        this.messenger = messenger;
    }

    @Override
    public void N(KeyEvent ev, KeyEventReply reply) {
        ByteBuffer data = ByteBuffer.allocateDirect(16).order(ByteOrder.LITTLE_ENDIAN);
        // Flutter's key data also packs physical and logical keys and the character.
        data.putLong(ev.getEventTime() * 1000).putInt(ev.getAction()).putInt(ev.getKeyCode());
        messenger.send("flutter/keydata", data, r -> reply.complete(r != null && r.capacity() > 0 && r.get(0) != 0));
    }
}
