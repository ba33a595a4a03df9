// Stand-in for the error-reporting SDK's Android options.
package io.sentry.android.core;

public class SentryAndroidOptions extends io.sentry.SentryOptions {
}
