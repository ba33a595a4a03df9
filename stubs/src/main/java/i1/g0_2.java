// Replacement for the malformed-input exception of the media parsers.
package i1;

import java.io.IOException;

public final class g0_2 extends IOException {
    g0_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static g0_2 b(String message, Throwable cause) {
        return new g0_2(message, cause);
    }
}
