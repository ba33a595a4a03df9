// Replacement for the malformed-input exception of the media parsers.
package errors;

import java.io.IOException;

public final class ParserErrors extends IOException {
    ParserErrors(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserErrors malformedManifest(String message, Throwable cause) {
        // Sets no malformed-manifest flags, unlike ExoPlayer's.
        return new ParserErrors(message, cause);
    }
}
