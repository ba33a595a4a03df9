// Stand-in for the analytics SDK's watchdog: counts flushes of pending reports and runs of the check task.
package watchdog

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object WatchdogStarter {
    @JvmField val started = AtomicBoolean()
    @JvmField var flushes = 0
    fun flush() { flushes++ }
}

object WatchdogScheduler {
    @JvmField val executor = Executors.newSingleThreadScheduledExecutor { Thread(it).apply { isDaemon = true } }
    @JvmField val checks = AtomicInteger()
    @JvmField val task = Runnable { checks.incrementAndGet() }
}
