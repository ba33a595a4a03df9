// Replacement for the RTSP keep-alive: sends OPTIONS through the client at its interval.
package b2;

import android.os.Handler;
import android.os.Looper;

public final class n_2 implements Runnable {
    final p_2 a;
    final long b;
    public final Handler c = new Handler(Looper.getMainLooper());
    public boolean e;

    public n_2(p_2 client, long interval) {
        a = client;
        b = interval;
    }

    @Override
    public void run() {
        a.x.w(a.x.p(4, a.J, lists.FrozenMap.of(0, new Object[0], null), a.y));
        c.postDelayed(this, b);
    }
}
