// Stand-in for the media time utilities.
package l1;

public final class x_2 {
    public static long L(long ms) {
        return ms == -9223372036854775807L ? ms : ms * 1000;
    }
}
