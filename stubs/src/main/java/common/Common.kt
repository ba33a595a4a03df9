// Stand-in for the analytics SDK's feature switches and runtime state (settable), report file filter and checks, and the crash reporter's stream helpers.
package common

import android.util.Log
import java.io.Closeable
import java.io.File
import java.io.FilenameFilter
import java.io.IOException
import java.io.InputStream

interface FeatureCallback { fun e(enabled: Boolean) }

enum class SdkFeature { CrashShield, ThreadCheck }

object FeatureGate {
    @JvmField val enabled = HashSet<SdkFeature>()
    /**
     * Unlike the SDK's feature manager, which consults server-fetched gatekeepers, this is true
     * only for features added to enabled.
     */
    fun isEnabled(f: SdkFeature) = f in enabled
}

object RuntimeState {
    @JvmField var restricted = false
    fun isProcessingRestricted() = restricted
}

class ReportFileFilter(kind: Int) : FilenameFilter {
    private val pattern = Regex(if (kind == 3) "(shield_log_|thread_check_log_)[0-9]+\\.json" else "error_log_[0-9]+\\.json")

    override fun accept(dir: File, name: String) = name.matches(pattern)
}

object Checks {
    fun requireNotEmpty(c: Collection<*>) { require(c.isNotEmpty()) { "Container is empty" } }
}

object CommonUtils {
    @JvmStatic fun streamToString(input: InputStream): String = String(input.readBytes(), Charsets.UTF_8)

    @JvmStatic fun closeOrLog(c: Closeable?, message: String) {
        try {
            c?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
