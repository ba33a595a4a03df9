// Replacement for the media player's speed/pitch audio processor state.
package audio;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public final class SpeedProcessor implements AudioStage {
    public float speed, pitch;
    public StreamFormat pendingInputFormat, pendingOutputFormat, inputFormat, outputFormat;
    public ByteBuffer buffer, outputBuffer;
    public ShortBuffer shortBuffer;
    public int outputSampleRateHz;
}
