// Stand-in for the pigeon message codec: Java-serializes values (pigeon classes must be Serializable).
package channels

import channel.MessageCodec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

class PigeonCodec : MessageCodec {
    override fun encodeMessage(message: Any?): ByteBuffer? = message?.let {
        val out = ByteArrayOutputStream()
        ObjectOutputStream(out).use { o -> o.writeObject(it) }
        ByteBuffer.wrap(out.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? = message?.let {
        val bytes = ByteArray(it.remaining())
        it.get(bytes)
        ObjectInputStream(ByteArrayInputStream(bytes)).readObject()
    }
}
