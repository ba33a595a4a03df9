// Replacement for the media player's track output.
package extractor;

import media.MediaFormat;
import util.ParsableByteArray;

public interface TrackOutput {
    void format(MediaFormat format);

    void sampleData(ParsableByteArray data, int length, int part);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
