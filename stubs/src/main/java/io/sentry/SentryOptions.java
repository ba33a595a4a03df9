// Stand-in for the error-reporting SDK's options, with its default timeouts.
package io.sentry;

public class SentryOptions {
    public long shutdownTimeoutMillis = 2000;
    public long flushTimeoutMillis = 15000;
    public ILogger logger;

    public long getShutdownTimeoutMillis() {
        return shutdownTimeoutMillis;
    }

    public long getFlushTimeoutMillis() {
        return flushTimeoutMillis;
    }

    public ILogger getLogger() {
        return logger;
    }
}
