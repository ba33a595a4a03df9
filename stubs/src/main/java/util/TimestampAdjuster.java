// Replacement for the media player's timestamp adjuster state.
package util;

/**
 * Long.MAX_VALUE comes back as is, while the library reports it as an unset time.
 */
public class TimestampAdjuster {
    public long lastUnadjustedTimestampUs = -9223372036854775807L, timestampOffsetUs = -9223372036854775807L;
    private final long firstSampleTimestampUs;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public synchronized long getFirstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }
}
