// Replacement for the media player's format emitting helper.
package mediautil;

import extractor.TrackOutput;
import media.FormatBuilder;
import media.MediaFormat;

public final class FormatHelper {
    public static void emitFormat(FormatBuilder builder, TrackOutput out) {
        out.format(new MediaFormat(builder));
    }
}
