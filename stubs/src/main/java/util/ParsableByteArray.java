// Replacement for the media player's readable byte buffer.
package util;

public class ParsableByteArray {
    public final byte[] data;
    public int position, limit;

    public ParsableByteArray(byte[] data) {
        this.data = data;
        limit = data.length;
    }

    public int bytesLeft() {
        return limit - position;
    }
}
