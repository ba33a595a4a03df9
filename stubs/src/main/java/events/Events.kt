// Replacement for a stored log event's stream (the backend its events go to), and a queuing event sink that keeps events until a sink is attached.
package events

import channels.QueuedStreamEmitter

data class LogEvent(val backendName: String)

class EventStreamState : QueuedStreamEmitter {
    @JvmField var sink: QueuedStreamEmitter? = null
    private val queue = ArrayList<(QueuedStreamEmitter) -> Unit>()
    private var ended = false

    private fun add(event: (QueuedStreamEmitter) -> Unit) {
        if (!ended) queue.add(event)
        flush()
    }

    override fun success(event: Any?) = add { it.success(event) }
    override fun error(code: String?, message: String?, details: Any?) = add { it.error(code, message, details) }
    override fun endOfStream() {
        add { it.endOfStream() }
        ended = true
    }

    fun flush() {
        val s = sink ?: return
        for (e in queue) e(s)
        queue.clear()
    }
}
