// Stand-in for Flutter's message codec: turns a message into bytes and back.
package channel;

import java.nio.ByteBuffer;

public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
