// Stand-in for argument and state checks.
package l1;

public final class k {
    public static void c(boolean ok) {
        if (!ok) throw new IllegalArgumentException();
    }

    public static void g(boolean ok) {
        if (!ok) throw new IllegalStateException();
    }
}
