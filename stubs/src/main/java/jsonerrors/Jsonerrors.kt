// Replacement for the JSON library's I/O error, written from the project's calls.
package jsonerrors

object ErrorFactory {
    fun fail(message: String, cause: Throwable?): Nothing = throw RuntimeException(message, cause)
}
