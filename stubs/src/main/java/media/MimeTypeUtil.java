// Replacement for the media player's MIME type helper: lower-cases the type.
package media;

import java.util.Locale;

public final class MimeTypeUtil {
    public static String normalize(String mime) {
        // Only lower-cases the type, while ExoPlayer also maps aliases such as audio/x-flac to
        // audio/flac.
        return mime == null ? null : mime.toLowerCase(Locale.ROOT);
    }
}
