// Replacement for the media player's seek map.
package extractor;

public interface SeekMap {
}
