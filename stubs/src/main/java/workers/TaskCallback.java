// Stand-in for a worker callback: c handles a finished task.
package workers;

import concurrent.SettableTask;

public interface TaskCallback {
    void c(SettableTask task);
}
