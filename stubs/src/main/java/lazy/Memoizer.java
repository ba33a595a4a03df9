// Replacement for a memoizing supplier; nothing here asks it for its value.
package lazy;

public final class Memoizer {
    public Memoizer(Object supplier) {
    }
}
