// Replacement for the media player's timeline: its periods and the one playing.
package timeline

import mediasource.PeriodId

class Timeline(val periods: List<PeriodId>, val current: Int)

class PeriodInfo
