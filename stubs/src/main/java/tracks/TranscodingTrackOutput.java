// Replacement for the media player's subtitle transcoding output: with no parser API known, passes samples to the wrapped output.
package tracks;

import extractor.TrackOutput;
import media.MediaFormat;
import util.ParsableByteArray;

public final class TranscodingTrackOutput implements TrackOutput {
    private final TrackOutput delegate;

    public TranscodingTrackOutput(TrackOutput delegate, SubtitleParserFactory parserFactory) {
        this.delegate = delegate;
    }

    public void format(MediaFormat format) {
        delegate.format(format);
    }

    public void sampleData(ParsableByteArray data, int length, int part) {
        delegate.sampleData(data, length, part);
    }

    public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
        delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }
}
