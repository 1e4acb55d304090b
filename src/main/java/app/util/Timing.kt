/*
 * Exposes a zero constant and a System.nanoTime reading taken once, when these top-level values
 * are initialized.
 */
package app.util

@JvmField
val zero: Int = 0

@JvmField
val startNanos: Long = System.nanoTime()
