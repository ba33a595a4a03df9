// Replacement for a stored log event's stream: the backend its events go to.
package events

data class LogEvent(val backendName: String)
