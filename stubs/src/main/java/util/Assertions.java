// Replacement for the media player's assertions.
package util;

/**
 * These checks always run; the library's checks are skipped when its assertions switch is off.
 */
public final class Assertions {
    public static <T> T checkStateNotNull(T o) {
        if (o == null) {
            throw new IllegalStateException();
        }
        return o;
    }

    public static void checkArgument(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
