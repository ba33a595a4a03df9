// Stand-in for the resources font callback: f gets the loaded font, onFailed a failure.
package fontcallback;

import android.graphics.Typeface;

public interface FontCallback {
    void f(Typeface typeface);

    void onFailed();
}
