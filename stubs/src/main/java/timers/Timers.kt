// Stand-in for a timeout scheduler: the slot of its pending task.
package timers

import java.util.concurrent.atomic.AtomicReference

interface PendingTask

class TimeoutScheduler {
    val pending = AtomicReference<PendingTask?>()
}
