// Stand-in for the media player engine and the analytics bridge that tracks its queue.
package player

import timeline.Timeline
import tracking.QueueTracker

fun interface Player {
    fun currentTimeline(): Timeline
}

class PlayerBridge(val collector: Collector)

class Collector(val player: Player, val queueTracker: QueueTracker = QueueTracker())
