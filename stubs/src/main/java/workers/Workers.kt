// Replacement for a direct executor: runs each task on the calling thread.
package workers

import java.util.concurrent.Executor

class DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
