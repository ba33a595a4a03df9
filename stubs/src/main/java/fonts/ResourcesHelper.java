// Replacement for the support library's resources helper (scratch TypedValue).
package fonts;

import android.util.TypedValue;

public final class ResourcesHelper {
    public static final ThreadLocal<TypedValue> TEMP_VALUE = new ThreadLocal<>();
}
