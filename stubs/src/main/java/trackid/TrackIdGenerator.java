// Replacement for the media player's track id generator.
package trackid;

/**
 * Ids are unchecked public fields; the library's getters throw before generateNewId is called.
 */
public class TrackIdGenerator {
    private final int firstId, step;
    public int trackId = Integer.MIN_VALUE;
    public String formatId;

    public TrackIdGenerator(int firstId, int step) {
        this.firstId = firstId;
        this.step = step;
    }

    public void generateNewId() {
        trackId = trackId == Integer.MIN_VALUE ? firstId : trackId + step;
        formatId = String.valueOf(trackId);
    }

    public void maybeThrowUninitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
