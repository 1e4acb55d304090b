package app.network

/**
 * Pairs an outcome flag with a payload; data may be null even when success is true.
 */
data class Wrapped<T>(
    val success: Boolean,
    val data: T?
)
