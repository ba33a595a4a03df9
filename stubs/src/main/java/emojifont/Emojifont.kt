// Replacement for the emoji font loading config: queries the font provider on an executor.
package emojifont

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import com.google.android.gms.internal.auth.h_2
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class FontRequestConfig(val loader: FontLoader)

class FontLoader(val context: Context, val authority: String) {
    val lock = Any()
    var executor: Executor? = null

    fun load(callback: LoadCallback) {
        // Throws when no executor is set; EmojiCompat then makes its own background executor.
        synchronized(lock) { executor!! }.execute {
            try {
                val base = Uri.parse("content://$authority")
                val files = ArrayList<Uri>()
                // Queries the provider directly instead of through FontsContract.
                context.contentResolver.query(base, null, "query = ?", arrayOf("emojicompat-emoji-font"), null)!!.use {
                    while (it.moveToNext()) files.add(ContentUris.withAppendedId(Uri.withAppendedPath(base, "file"), it.getLong(it.getColumnIndexOrThrow("file_id"))))
                }
                if (files.isEmpty()) throw RuntimeException("No emoji font found at $authority")
                callback.loaded(files)
            } catch (t: Throwable) {
                callback.failed(t)
            }
        }
    }
}

class LoadCallback(val sink: h_2, val executor: ThreadPoolExecutor) {
    fun loaded(files: List<Uri>) = try { sink.g(files) } finally { executor.shutdown() }

    fun failed(t: Throwable) = try { sink.h(t) } finally { executor.shutdown() }
}
