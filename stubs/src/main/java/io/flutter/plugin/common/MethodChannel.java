// Stand-in for Flutter's method channel: method calls and replies on a binary messenger through a method codec.
package io.flutter.plugin.common;

import channels.MessageTransport;
import java.nio.ByteBuffer;

public class MethodChannel {
    private final MessageTransport messenger;
    private final String name;
    private final Codec codec;

    /**
     * taskQueue is ignored here; Flutter runs handlers on it when given.
     */
    public MethodChannel(MessageTransport messenger, String name, Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMethodCall(codec.decodeMethodCall(message), new Result() {
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    public void error(String code, String msg, Object details) {
                        reply.reply(codec.encodeErrorEnvelope(code, msg, details));
                    }

                    public void notImplemented() {
                        reply.reply(null);
                    }
                }));
    }

    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Codec {
        ByteBuffer encodeMethodCall(MethodCall call);

        MethodCall decodeMethodCall(ByteBuffer call);

        ByteBuffer encodeSuccessEnvelope(Object result);

        ByteBuffer encodeErrorEnvelope(String code, String message, Object details);
    }

    public static final class MethodCall {
        public final String method;
        public final Object arguments;

        public MethodCall(String method, Object arguments) {
            this.method = method;
            this.arguments = arguments;
        }
    }
}
