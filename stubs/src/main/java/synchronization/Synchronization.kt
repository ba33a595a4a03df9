// Replacement for the synchronization callback, written from the project's calls.
package synchronization

interface CriticalSection {
    fun run(): Any?
}
