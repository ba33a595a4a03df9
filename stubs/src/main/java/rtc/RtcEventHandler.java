// Replacement for the RTC plugin's event handler: forwards engine events to the holder's channel.
package rtc;

import app.holder.PayloadHolder;
import io.flutter.plugin.common.MethodChannel;

public class RtcEventHandler {
    final PayloadHolder holder;

    public RtcEventHandler(PayloadHolder holder) {
        this.holder = holder;
    }

    public void onEvent(String name, Object args) {
        ((MethodChannel) holder.payload).invokeMethod(name, args);
    }
}
