// Replacement for a Kotlin string-join helper: prefix followed by the value.
package kotlin.collections;

public class c_2 {
    public static String i(int value, String prefix) { return prefix + value; }
}
