// Stand-in for the failure helper that never returns.
package jc;

public final class c_2 {
    public static void m() {
        throw new IllegalStateException();
    }
}
