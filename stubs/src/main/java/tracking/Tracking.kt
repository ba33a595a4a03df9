// Replacement for the player analytics' media period queue tracker, written from the project's calls.
package tracking

import lists.FrozenList
import lists.ArrayFrozenList
import mediasource.PeriodId
import player.Player
import timeline.PeriodInfo
import timeline.Timeline

/**
 * Periods absent from the new timeline are dropped here; the library's tracker keeps the timeline
 * it stored for them before.
 */
class QueueTracker {
    var queue: FrozenList = ArrayFrozenList.EMPTY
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
        fun findCurrentPeriod(player: Player, queue: FrozenList?, first: PeriodId?, period: PeriodInfo?): PeriodId? {
            val timeline = player.currentTimeline()
            val now = timeline.periods.getOrNull(timeline.current) ?: return null
            return if (queue.isNullOrEmpty()) first.takeIf { it == now } else now.takeIf { it in queue }
        }
    }
}
