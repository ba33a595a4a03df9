// Replacement for the analytics SDK's upload callback: on success deletes the uploaded report file(s).
package instrumentation

import errorreports.ErrorReport
import instrument.InstrumentReport
import java.io.File
import requests.RequestCallback

class UploadCallback(private val kind: Int, private val target: Any?) : RequestCallback {
    override fun onCompleted(error: String?) {
        if (error != null) return
        if (kind == 0) (target as InstrumentReport).file.delete()
        else {
            val dir = android.support.v4.media.session.a_2.m()
            for (r in target as List<*>) File(dir, (r as ErrorReport).filename!!).delete()
        }
    }
}
