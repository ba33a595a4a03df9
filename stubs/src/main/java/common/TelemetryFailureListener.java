// Replacement for the telemetry failure listener: records when the last log failed.
package common;

import app.holder.PayloadHolder;
import com.google.android.gms.tasks.OnFailureListener;
import java.util.concurrent.atomic.AtomicLong;

public final class TelemetryFailureListener implements OnFailureListener {
    private final PayloadHolder holder;
    private final long time;

    public TelemetryFailureListener(PayloadHolder holder, long time) {
        this.holder = holder;
        this.time = time;
    }

    @Override
    public void onFailure(Exception e) {
        ((AtomicLong) holder.aux).set(time);
    }
}
