// Replacement for the RTC plugin's event handler, made for a holder; nothing here raises events.
package rtc;

import app.holder.PayloadHolder;

public class RtcEventHandler {
    public RtcEventHandler(PayloadHolder holder) {
    }
}
