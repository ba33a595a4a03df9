// Replacement for the media parser's error factory.
package errors

import java.io.IOException

class MalformedManifestException(message: String?, cause: Throwable?) : IOException(message, cause)

object ParserErrors {
    @JvmStatic fun malformedManifest(message: String?, cause: Throwable?): Throwable = MalformedManifestException(message, cause)
}
