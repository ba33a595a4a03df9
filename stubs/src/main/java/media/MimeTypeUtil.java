// Replacement for the media player's MIME type helper.
package media;

import java.util.Locale;

public final class MimeTypeUtil {
    public static String normalize(String mime) {
        if (mime == null) {
            return null;
        }
        mime = mime.toLowerCase(Locale.ROOT);
        switch (mime) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return mime;
        }
    }
}
