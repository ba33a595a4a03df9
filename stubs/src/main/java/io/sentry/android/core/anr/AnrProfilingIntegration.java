// Stand-in for the ANR profiling integration; z is its logger.
package io.sentry.android.core.anr;

public class AnrProfilingIntegration {
    public io.sentry.ILogger z;
}
