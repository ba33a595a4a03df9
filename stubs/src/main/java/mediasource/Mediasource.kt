// Replacement for the media player's period id, a value compared by content.
package mediasource

/**
 * Equality uses only uid, while ExoPlayer's MediaPeriodId also compares ad indices.
 */
data class PeriodId(val uid: Any)
