// Stand-in for the Flutter view: holds its messenger and text input plugin.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;
import channels.MessageTransport;
import io.flutter.plugin.editing.k;

public class f0_2 extends FrameLayout implements n0_2 {
    public k K;
    private final MessageTransport messenger;

    public f0_2(Context context, MessageTransport messenger) {
        super(context);
        this.messenger = messenger;
    }

    public MessageTransport getBinaryMessenger() {
        return messenger;
    }
}
