// Replacement for the support library's resource loaders (colour lists, drawables).
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class n_2 {
    public static ColorStateList q(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static Drawable s(Context context, int id) {
        return context.getDrawable(id);
    }
}
