/*
 * One-method factory whose create returns a plain Object, leaving casts to callers.
 */
package app.holder;

public interface PoolFactory {
    Object create();
}
