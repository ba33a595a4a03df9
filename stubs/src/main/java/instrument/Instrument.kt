// Replacement for the analytics SDK's crash-shield report loader: a report file's JSON.
package instrument

import java.io.File
import org.json.JSONObject

class InstrumentReport(@JvmField val file: File) {
    private val json = try { JSONObject(file.readText()) } catch (e: Exception) { null }
    fun isValid() = json != null && json.length() > 0
    override fun toString() = json.toString()
}

object ReportLoader { fun load(f: File) = InstrumentReport(f) }
