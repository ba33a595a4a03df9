// Replacement for the synchronization callback, written from the project's calls.
package synchronization

interface MessageHandler {
    fun run(): Any?
}
