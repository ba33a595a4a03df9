// Replacement for the support library's synchronized object pool.
package common;

public class SynchronizedPool {
    private final Object[] items;
    private int size;

    public SynchronizedPool(int maxSize) {
        items = new Object[maxSize];
    }

    public synchronized Object acquire() {
        if (size == 0) {
            return null;
        }
        Object o = items[--size];
        items[size] = null;
        return o;
    }

    /**
     * A duplicate release is accepted, while androidx's pool throws IllegalStateException.
     */
    public synchronized boolean release(Object o) {
        if (size == items.length) {
            return false;
        }
        items[size++] = o;
        return true;
    }
}
