// Replacement for a to-string helper's linked value node.
package tostring;

public final class ValueHolder {
    public Object value, next;

    public ValueHolder(int kind, int unused) {
    }
}
