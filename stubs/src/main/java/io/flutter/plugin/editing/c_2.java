// Replacement for the Flutter text input connection; keeps the editor action it was asked to run.
package io.flutter.plugin.editing;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

public class c_2 extends BaseInputConnection {
    public final SpannableStringBuilder d;
    public final EditorInfo e;
    public int editorAction = -1;

    public c_2(View view, EditorInfo e, SpannableStringBuilder d) {
        super(view, true);
        this.e = e;
        this.d = d;
    }

    @Override
    public Editable getEditable() {
        return d;
    }

    @Override
    public boolean performEditorAction(int action) {
        // Flutter sends this action to Dart; here it is only kept.
        editorAction = action;
        return true;
    }

    public boolean d(boolean left, boolean shift) {
        int end = Selection.getSelectionEnd(d);
        return end >= 0 && move(left ? Math.max(end - 1, 0) : Math.min(end + 1, d.length()), shift);
    }

    /**
     * Jumps to text start or end; Flutter moves one line.
     */
    public boolean e(boolean up, boolean shift) {
        return Selection.getSelectionEnd(d) >= 0 && move(up ? 0 : d.length(), shift);
    }

    private boolean move(int to, boolean shift) {
        int start = Selection.getSelectionStart(d);
        return setSelection(shift && start >= 0 ? start : to, to);
    }
}
