// Replacement for the media player's immutable track format.
package media;

import java.util.List;

public final class MediaFormat {
    public final String id, sampleMimeType, language;
    public final int selectionFlags, accessibilityChannel;
    public final long subsampleOffsetUs;
    public final List initializationData;

    public MediaFormat(FormatBuilder b) {
        id = b.id;
        sampleMimeType = b.sampleMimeType;
        language = b.language;
        selectionFlags = b.selectionFlags;
        accessibilityChannel = b.accessibilityChannel;
        subsampleOffsetUs = b.subsampleOffsetUs;
        // A null initializationData stays null here, while ExoPlayer's Format stores an empty list
        // instead.
        initializationData = b.initializationData;
    }

    public FormatBuilder buildUpon() {
        FormatBuilder b = new FormatBuilder();
        b.id = id;
        b.sampleMimeType = sampleMimeType;
        b.language = language;
        b.selectionFlags = selectionFlags;
        b.accessibilityChannel = accessibilityChannel;
        b.subsampleOffsetUs = subsampleOffsetUs;
        b.initializationData = initializationData;
        return b;
    }
}
