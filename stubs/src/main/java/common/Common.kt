// Replacement for the crash reporter's stream helpers.
package common

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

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
