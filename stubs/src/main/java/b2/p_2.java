// Replacement for the RTSP client's state, written from the project's calls.
package b2;

import android.net.Uri;
import android.util.SparseArray;

public final class p_2 {
    public yc.c_2 c;
    public SessionListener d;
    public String e;
    public final SparseArray w = new SparseArray();
    public final o_2 x = new o_2(this);
    public Uri y;
    public final Wire z = new Wire();
    public String I;
    public String J;
    public long K;
    public n_2 L;
    public AuthInfo M;
    public int N;
    public boolean P;
    public long R;

    public p_2(yc.c_2 listener, SessionListener sessionListener, String userAgent, Uri uri) {
        c = listener;
        d = sessionListener;
        e = userAgent;
        y = g0_2.f(uri);
        I = g0_2.d(uri);
    }

    public void c() {
        x.w(x.p(6, J, lists.FrozenMap.of(0, new Object[0], null), y));
    }

    public static void a(p_2 client, Throwable t) {
        client.c.r(t.getMessage(), t);
    }
}
