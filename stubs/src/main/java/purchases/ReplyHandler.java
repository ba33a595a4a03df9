// Replacement for the billing plugin's pigeon reply handler: hands the callback (a Consumer) null on success, else a CameraError.
package purchases;

import com.google.firebase.messaging.z_2;
import java.util.List;
import java.util.function.Consumer;
import plugin.CameraError;

public class ReplyHandler implements z_2.Reply {
    public final Object callback;
    public final String channel;

    public ReplyHandler(Object callback, String channel, int kind) {
        this.callback = callback;
        this.channel = channel;
    }

    public ReplyHandler(Object callback, int kind, String channel) {
        this(callback, channel, kind);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void reply(Object answer) {
        CameraError error = null;
        if (!(answer instanceof List)) {
            error = new CameraError("channel-error", "Unable to establish connection on channel: '" + channel + "'.", "");
        } else if (((List<?>) answer).size() > 1) {
            List<?> list = (List<?>) answer;
            error = new CameraError((String) list.get(0), (String) list.get(1), list.get(2));
        }
        ((Consumer<Throwable>) callback).accept(error);
    }
}
