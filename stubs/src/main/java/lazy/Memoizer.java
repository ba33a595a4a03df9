// Replacement for a memoizing supplier: computes once.
package lazy;

import java.util.function.Supplier;

public final class Memoizer implements Supplier<Object> {
    private Supplier<?> delegate;
    private Object value;

    public Memoizer(Supplier<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized Object get() {
        if (delegate != null) {
            value = delegate.get();
            delegate = null;
        }
        return value;
    }
}
