/*
 * Bundles a name, text, optional description and optional profile bitmap.
 */
package screen.status

import android.graphics.Bitmap

data class FrameArgument(
	val name: String,
	val text: String,
	val desc: String?,
	val profile: Bitmap?,
)
