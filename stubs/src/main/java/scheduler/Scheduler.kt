// Stand-in for the upload job scheduler: keeps the scheduled events with their attempt and force flag.
package scheduler

import events.LogEvent

class LogEventSender {
    val scheduled = ArrayList<Triple<LogEvent, Int, Boolean>>()

    fun send(event: LogEvent, attempt: Int, force: Boolean) {
        scheduled.add(Triple(event, attempt, force))
    }
}
