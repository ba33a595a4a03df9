// Replacement for a counting thread factory.
package io.sentry;

import java.util.concurrent.ThreadFactory;

public final class g0_2 implements ThreadFactory {
    final int a;
    public int b;

    public g0_2(int a) {
        this.a = a;
    }

    @Override
    public synchronized Thread newThread(Runnable r) {
        return new Thread(r, "worker-" + a + "-" + b++);
    }
}
