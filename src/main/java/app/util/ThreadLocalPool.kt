/*
 * Exposes a zero index field and a private array of four thread-local slots, each starting null.
 */
package app.util

@JvmField
val index: Int = 0

private val ThreadLocalPool: Array<ThreadLocal<Any?>> = Array(4) { ThreadLocal() }
