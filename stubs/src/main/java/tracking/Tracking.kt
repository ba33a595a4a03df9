// Replacement for the player analytics' media period queue tracker, written from the project's calls.
package tracking

import sa.k0_2
import sa.k1_2
import mediasource.PeriodId
import player.Player
import timeline.PeriodInfo
import timeline.Timeline

class QueueTracker {
    var queue: k0_2 = k1_2.v
    var firstPeriod: PeriodId? = null
    var readingPeriod: PeriodId? = null
    var currentPeriod: PeriodId? = null
    var period: PeriodInfo? = null
    var timelines: Map<PeriodId, Timeline> = emptyMap()

    fun updateTimelines(timeline: Timeline) {
        timelines = (queue + listOf(firstPeriod, readingPeriod, currentPeriod))
            .filterIsInstance<PeriodId>().filter { it in timeline.periods }.associateWith { timeline }
    }

    companion object {
        fun findCurrentPeriod(player: Player, queue: k0_2?, first: PeriodId?, period: PeriodInfo?): PeriodId? {
            val timeline = player.currentTimeline()
            val now = timeline.periods.getOrNull(timeline.current) ?: return null
            return if (queue.isNullOrEmpty()) first.takeIf { it == now } else now.takeIf { it in queue }
        }
    }
}
