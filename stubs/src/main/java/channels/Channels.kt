// Replacement for Flutter codecs (pigeon: Java serialization; JSON; method codecs) and the event-channel interfaces.
package channels

import channel.MessageCodec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import io.flutter.plugin.common.MethodChannel
import java.nio.ByteBuffer

private fun ByteBuffer.bytes() = ByteArray(remaining()).also { get(it) }

class PigeonCodec : MessageCodec {
    override fun encodeMessage(message: Any?): ByteBuffer? = message?.let {
        val out = ByteArrayOutputStream()
        ObjectOutputStream(out).use { o -> o.writeObject(it) }
        ByteBuffer.wrap(out.toByteArray())
    }

    override fun decodeMessage(message: ByteBuffer?): Any? =
        message?.let { ObjectInputStream(ByteArrayInputStream(it.bytes())).readObject() }
}

class JSONMessageCodec : MessageCodec {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val w = org.json.JSONObject.wrap(message)
        return ByteBuffer.wrap((if (w is String) org.json.JSONObject.quote(w) else w.toString()).toByteArray())
    }

    /**
     * Text after the first JSON value is ignored here, whereas Flutter's JSONMessageCodec throws
     * IllegalArgumentException for it.
     */
    override fun decodeMessage(message: ByteBuffer?): Any? = message?.let {
        org.json.JSONTokener(String(it.bytes())).nextValue().takeIf { v -> v != org.json.JSONObject.NULL }
    }

    companion object {
        @JvmField val INSTANCE = JSONMessageCodec()
    }
}

open class ListMethodCodec(private val m: MessageCodec) : MethodChannel.Codec {
    override fun encodeMethodCall(call: MethodChannel.MethodCall) = m.encodeMessage(listOf(call.method, call.arguments))
    override fun decodeMethodCall(call: ByteBuffer?): MethodChannel.MethodCall {
        val l = m.decodeMessage(call) as List<*>
        return MethodChannel.MethodCall(l[0] as String, l[1])
    }
    override fun encodeSuccessEnvelope(result: Any?) = m.encodeMessage(listOf(result))
    override fun encodeErrorEnvelope(code: String?, message: String?, details: Any?) = m.encodeMessage(listOf(code, message, details))
}

class JSONMethodCodec : ListMethodCodec(JSONMessageCodec.INSTANCE) {
    override fun encodeMethodCall(call: MethodChannel.MethodCall) =
        JSONMessageCodec.INSTANCE.encodeMessage(mapOf("method" to call.method, "args" to call.arguments))
    override fun decodeMethodCall(call: ByteBuffer?): MethodChannel.MethodCall {
        val o = JSONMessageCodec.INSTANCE.decodeMessage(call) as org.json.JSONObject
        return MethodChannel.MethodCall(o.getString("method"), o.opt("args").takeIf { it != org.json.JSONObject.NULL })
    }

    companion object {
        @JvmField val INSTANCE = JSONMethodCodec()
    }
}

/**
 * Calls and envelopes go out as serialized lists. Flutter's StandardMethodCodec writes the method
 * name and arguments as two values and starts an envelope with a 0 (success) or 1 (error) byte.
 */
class StandardMethodCodec : ListMethodCodec(PigeonCodec()) {
    companion object {
        @JvmField val INSTANCE = StandardMethodCodec()
    }
}

interface StreamEmitter {
    fun success(event: Any?)
    fun error(code: String?, message: String?, details: Any?)
    fun endOfStream()
}

interface QueuedStreamEmitter : StreamEmitter

interface ListenerHandle {
    fun onListen(arguments: Any?, events: StreamEmitter?)
    fun onCancel(arguments: Any?)
}
