// Replacement for the Flutter keyboard channel: keeps the handler it is given (the holder has no keyboard state to answer with).
package keyboardchannel;

import app.holder.PayloadHolder;
import channels.MessageTransport;

public final class KeyboardChannel {
    public PayloadHolder handler;

    /**
     * Ignores the messenger; Flutter's KeyboardChannel opens the "flutter/keyboard" method channel
     * on it.
     */
    public KeyboardChannel(MessageTransport messenger) {
    }
}
