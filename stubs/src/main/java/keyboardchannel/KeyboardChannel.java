// Replacement for the Flutter keyboard channel: the messenger and the handler it reports to.
package keyboardchannel;

import app.holder.PayloadHolder;
import channels.MessageTransport;

public final class KeyboardChannel {
    public final MessageTransport messenger;
    public PayloadHolder handler;

    public KeyboardChannel(MessageTransport messenger) {
        this.messenger = messenger;
    }
}
