// Replacement for the analytics SDK's crash handler: writes a crash report file, then calls the previous handler.
package crash

import android.support.v4.media.session.a_2
import android.util.Log
import java.io.File
import org.json.JSONObject

class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        val ts = System.currentTimeMillis()
        a_2.m()?.let { File(it, "crash_log_$ts.json").writeText(JSONObject().put("callstack", Log.getStackTraceString(e)).put("timestamp", ts).toString()) }
        previous?.uncaughtException(t, e)
    }

    companion object {
        @JvmField val lock = Any()
        @JvmField var instance: CrashHandler? = null
    }
}
