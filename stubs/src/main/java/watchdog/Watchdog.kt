// Stand-in for the analytics SDK's watchdog: counts flushes of pending reports; the task counts
// the checks and the ones that found the main thread blocked.
package watchdog

import android.os.Looper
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
    @JvmField val blocked = AtomicInteger()
    private val main = Looper.getMainLooper().thread
    @JvmField val task = Runnable {
        checks.incrementAndGet()
        if (main.state == Thread.State.BLOCKED) blocked.incrementAndGet()
    }
}
