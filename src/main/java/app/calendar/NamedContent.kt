/*
 * Pairs a display name with a composable lambda, both exposed as plain JVM fields.
 */
package app.calendar

import androidx.compose.runtime.internal.ComposableLambda

class NamedContent(@JvmField val name: String, @JvmField val content: ComposableLambda)
