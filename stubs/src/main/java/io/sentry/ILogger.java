// Stand-in for the error-reporting SDK's logger.
package io.sentry;

public interface ILogger {
    void c(SentryLevel level, String message, Object... args);

    void b(SentryLevel level, String message, Throwable t);
}
