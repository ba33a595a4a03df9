// Replacement for the Flutter keyboard's dead-key combiner.
package combiner;

import android.view.KeyCharacterMap;

public final class CharacterCombiner {
    private int combining;

    public char apply(int codePoint) {
        char c = (char) codePoint;
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int plain = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            combining = combining != 0 ? KeyCharacterMap.getDeadChar(combining, plain) : plain;
        } else if (combining != 0) {
            int combined = KeyCharacterMap.getDeadChar(combining, codePoint);
            if (combined > 0) c = (char) combined;
            combining = 0;
        }
        return c;
    }
}
