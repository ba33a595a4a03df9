/*
 * Pooled objects expose a StateVerifier, whose volatile isReleased write other threads will see.
 */
package app.holder;

public interface Poolable {
    StateVerifier getStateVerifier();

    final class StateVerifier {
        public volatile boolean isReleased;
    }
}
