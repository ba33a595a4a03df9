// Stand-in for an SDK part that takes a logger.
package io.sentry.android.core;

public interface l0_2 {
    void c(io.sentry.ILogger logger);
}
