// Replacement for the media player's format builder.
package media;

import java.util.List;

public final class FormatBuilder {
    public String id, sampleMimeType, language;
    public int selectionFlags, accessibilityChannel = -1;
    public long subsampleOffsetUs = Long.MAX_VALUE;
    public List initializationData;
}
