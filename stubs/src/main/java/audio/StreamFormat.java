// Replacement for the media player's audio stream format (only the unset marker is used).
package audio;

public final class StreamFormat {
    public static final StreamFormat NOT_SET = new StreamFormat();
}
