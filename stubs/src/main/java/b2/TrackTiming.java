// Stand-in for one track's RTP-Info timing: rtptime, seq and track URI.
package b2;

import android.net.Uri;

public final class TrackTiming {
    public final long a;
    public final int b;
    public final Uri c;

    public TrackTiming(long rtpTime, int seq, Uri uri) {
        a = rtpTime;
        b = seq;
        c = uri;
    }
}
