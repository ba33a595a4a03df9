// Replacement for the Flutter text input plugin's state (IME manager, current connection).
package io.flutter.plugin.editing;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public class k {
    public InputMethodManager b;
    public InputConnection j;
}
