// Stand-in for the user feedback dialog.
package io.sentry.android.core;

import android.app.Dialog;
import android.content.Context;

public class f2_2 extends Dialog {
    public f2_2(Context context, Object theme, Object configuration) {
        super(context);
    }
}
