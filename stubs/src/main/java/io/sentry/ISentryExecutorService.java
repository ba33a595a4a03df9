// Stand-in for the error-reporting SDK's executor.
package io.sentry;

public interface ISentryExecutorService {
    void a(long timeoutMillis);
}
