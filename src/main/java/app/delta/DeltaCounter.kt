package app.delta

/**
 * Helper to maintain a delta count.
 */
data class DeltaCounter(@JvmField var count: Int = 0)
