// Stand-in for the Flutter engine's Dart messenger: keeps channel handlers and sent messages, delivers locally.
package io.flutter.embedding.engine.dart

import channels.MessageTransport
import java.nio.ByteBuffer

class a_2 : MessageTransport {
    @JvmField val handlers = HashMap<String, MessageTransport.Handler>()
    @JvmField val sent = ArrayList<Pair<String, ByteBuffer?>>()

    /**
     * Delivers to this object's own channel handler; Flutter's messenger sends to Dart instead.
     */
    override fun send(channel: String, message: ByteBuffer?, callback: MessageTransport.Reply?) {
        sent.add(channel to message)
        val h = handlers[channel]
        if (h != null) h.onMessage(message) { callback?.reply(it) } else callback?.reply(null)
    }

    override fun setMessageHandler(channel: String, handler: MessageTransport.Handler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }
}
