// Replacement for the plugin's result future, written from the project's calls.
package futures

interface ResultFuture<V> : java.util.concurrent.Future<V>
