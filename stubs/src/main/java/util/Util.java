// Replacement for the media player's utilities.
package util;

import java.util.Arrays;

/**
 * It lacks the library's stayInBounds clamp, so a result may equal a.length.
 */
public final class Util {
    public static int binarySearchCeil(long[] a, long value, boolean inclusive) {
        int i = Arrays.binarySearch(a, value);
        if (i < 0) {
            return ~i;
        }
        while (++i < a.length && a[i] == value) {
        }
        return inclusive ? i - 1 : i;
    }
}
