// Replacement for the crash reporter's version-3 settings transform; stand-in for its reporter: the open session and the non-fatal records written for it.
package crashlytics

import java.util.concurrent.atomic.AtomicBoolean
import metadata.EventMetadata
import org.json.JSONObject
import settings.Settings
import settings.SettingsJsonTransform
import timing.TimeSource

class SettingsV3JsonTransform : SettingsJsonTransform {
    /**
     * Reads only cache_duration (3600 s if absent, so expiry is now plus 3,600,000 ms);
     * Crashlytics' transform also reads session and feature settings.
     */
    override fun buildFromJson(time: TimeSource, json: JSONObject) =
        Settings(time.currentTimeMillis() + json.optInt("cache_duration", 3600) * 1000L)
}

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
