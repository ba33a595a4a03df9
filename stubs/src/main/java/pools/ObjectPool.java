// Replacement for the support library's object pool interface.
package pools;

public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
