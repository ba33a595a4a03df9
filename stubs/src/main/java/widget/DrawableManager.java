// Replacement for the support library's drawable manager singleton.
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableManager {
    private static DrawableManager instance;
    public final DrawableManager resourceManager = this;

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }

    /**
     * Ignores failIfNotKnown and skips AppCompat's tinting.
     */
    public Drawable getDrawable(Context context, int id, boolean failIfNotKnown) {
        return context.getDrawable(id);
    }
}
