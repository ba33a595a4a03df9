// Replacement for a settable future: a ListenableTask completed from outside through m and n.
package concurrent;

public final class SettableTask extends ListenableTask {
}
