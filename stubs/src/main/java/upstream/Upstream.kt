// Stand-in for the media library's manifest parser interface.
package upstream

import android.net.Uri
import datasource.SourceInputStream
import java.io.IOException

interface StreamParser<T> {
    @Throws(IOException::class)
    fun parse(uri: Uri, input: SourceInputStream?): T
}
