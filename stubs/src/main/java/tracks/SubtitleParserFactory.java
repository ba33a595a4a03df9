// Replacement for the media player's subtitle parser factory.
package tracks;

public interface SubtitleParserFactory {
}
