// Replacement for the pool's list resetter (mode 2 keeps contents).
package resetters;

public final class ListResetter {
    public final int mode;

    public ListResetter(int mode) {
        this.mode = mode;
    }
}
