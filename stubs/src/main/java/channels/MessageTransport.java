// Stand-in for the Flutter engine's binary messenger: bytes on named channels, replies and handlers.
package channels;

import java.nio.ByteBuffer;

public interface MessageTransport {
    void send(String channel, ByteBuffer message, Reply callback);

    void setMessageHandler(String channel, Handler handler);

    interface Reply {
        void reply(ByteBuffer reply);
    }

    interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }
}
