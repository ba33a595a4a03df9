// Stand-in for the SDK holder that gives its options.
package io.sentry;

public interface s2_2 {
    SentryOptions getOptions();
}
