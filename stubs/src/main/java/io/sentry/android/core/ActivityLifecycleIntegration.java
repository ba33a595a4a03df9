// Stand-in for the activity lifecycle integration: finishes an activity's two display spans.
package io.sentry.android.core;

import io.sentry.ISpan;

public class ActivityLifecycleIntegration {
    public static void i(ISpan first, ISpan second) {
        second.finish();
        first.finish();
    }
}
