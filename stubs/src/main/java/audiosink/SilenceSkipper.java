// Replacement for the media player's silence-skipping audio processor.
package audiosink;

import audio.AudioStage;

public final class SilenceSkipper implements AudioStage {
}
