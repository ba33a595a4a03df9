// Replacement for a kind-numbered supplier of the object it holds.
package mediautil;

import java.util.function.Supplier;

public final class SelfSupplier implements Supplier<Object> {
    final int kind;
    final Object value;

    public SelfSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
