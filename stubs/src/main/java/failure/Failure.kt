// Replacement for the media library's failure helper: rethrows unchecked.
package failure

object Failures {
    @JvmStatic fun propagate(message: String, cause: Throwable) {
        throw RuntimeException(message, cause)
    }
}
