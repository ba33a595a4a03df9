// Stand-in for the crash SDK's reporter: its open session and the non-fatal records written for it.
package crashlytics

import java.util.concurrent.atomic.AtomicBoolean
import metadata.EventMetadata

class CrashReporter(val controller: CrashController)

class CrashController(var sessionId: String?, val uncaughtHandler: UncaughtHandler? = null) {
    val sessionWriter = SessionWriter()

    fun currentSessionId() = sessionId
}

class UncaughtHandler {
    val handling = AtomicBoolean()
}

class SessionWriter {
    val records = ArrayList<List<Any>>()

    fun persistNonFatal(error: Throwable, thread: Thread, type: String, metadata: EventMetadata, fatal: Boolean) {
        records += listOf(error, thread, type, metadata, fatal)
    }
}

class LogTask(val core: ch.i_2, val msSinceStart: Long, val message: String) : Runnable {
    override fun run() { core.log.add("$msSinceStart $message") }
}
