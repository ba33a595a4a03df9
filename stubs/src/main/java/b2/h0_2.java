// Replacement for an outgoing RTSP request, written from the project's calls.
package b2;

import android.net.Uri;
import java.util.Map;

public final class h0_2 {
    public final Uri a;
    public final int b;
    public final q_2 c;
    public final Map d;

    public h0_2(Uri uri, int method, q_2 headers, Map extra) {
        a = uri;
        b = method;
        c = headers;
        d = extra;
    }
}
