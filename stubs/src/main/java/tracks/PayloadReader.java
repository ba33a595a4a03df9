// Replacement for the media player's elementary stream reader.
package tracks;

import extractor.ExtractorOutput;
import trackid.TrackIdGenerator;
import util.ParsableByteArray;
import util.TimestampAdjuster;

public interface PayloadReader {
    void init(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator);

    void consume(ParsableByteArray data);
}
