// Replacement for the JSON library's error reporting, written from the project's calls.
package diagnostics

object ErrorReporter {
    fun report(prefix: String, middle: String, suffix: String, cause: Throwable): Nothing = throw RuntimeException(prefix + middle + suffix, cause)
}
