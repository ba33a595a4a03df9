// Replacement for the messaging helper z_2, written from the project's calls; kind 8 is a message channel.
package com.google.firebase.messaging;

import channel.MessageCodec;
import channels.MessageTransport;

public class z_2 {
    public final Object a, b, d;
    public Object e, i;

    public z_2(int kind, Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.d = d;
    }

    public void O(Object message, Reply reply) {
        MessageCodec codec = (MessageCodec) b;
        ((MessageTransport) a).send((String) d, codec.encodeMessage(message),
                reply == null ? null : bytes -> reply.reply(codec.decodeMessage(bytes)));
    }

    public interface Reply {
        void reply(Object message);
    }
}
