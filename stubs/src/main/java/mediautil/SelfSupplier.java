// Replacement for a kind-numbered supplier of an object; nothing here asks it for its value.
package mediautil;

public final class SelfSupplier {
    public SelfSupplier(int kind, Object value) {
    }
}
