// Replacement for the check helper r_2: m fails an argument check, n only logs the problem.
package io.flutter.plugin.platform;

import android.util.Log;

public final class r_2 {
    public static void m(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void n(String message) {
        Log.e("r_2", message);
    }
}
