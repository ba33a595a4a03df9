// Replacement for small static helpers (byte XOR, app-in-foreground check), written from the project's calls.
package com.bumptech.glide;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import java.util.List;

public final class d_2 {
    public static byte[] x(byte[] a, byte[] b) {
        if (a.length != b.length) throw new IllegalArgumentException("The lengths of x and y should match.");
        return y(a, b, 0, 0, a.length);
    }

    /**
     * Bad offsets or lengths surface here as array exceptions, while Tink's xor checks them first
     * and throws IllegalArgumentException.
     */
    public static byte[] y(byte[] a, byte[] b, int aOff, int bOff, int len) {
        byte[] r = new byte[len];
        for (int i = 0; i < len; i++) r[i] = (byte) (a[aOff + i] ^ b[bOff + i]);
        return r;
    }

    public static boolean m(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard != null && keyguard.isKeyguardLocked()) return false;
        List<ActivityManager.RunningAppProcessInfo> procs = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (procs == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : procs)
            if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && context.getPackageName().equals(p.processName)) return true;
        return false;
    }
}
