// Stand-in for the shake-to-feedback integration; y is the dialog already showing, if any.
package io.sentry.android.core;

import android.app.Activity;
import android.app.Application;

public class FeedbackShakeIntegration {
    public Application c;
    public b2_2 d = new b2_2();
    public SentryAndroidOptions e;
    public boolean i;
    public Object x;
    public f2_2 y;

    public boolean a(Activity activity) {
        return y != null && y.isShowing();
    }

    public void c(f2_2 dialog) {
        dialog.dismiss();
    }
}
