package app.camera.ui

import androidx.compose.ui.layout.ContentScale

/**
 * How the viewer draws one photo or video: its scale, and whether it is a thumbnail of the strip
 * (a video then shows a still frame instead of a player).
 */
class MultiMediaContext(
    val contentScale: ContentScale = ContentScale.Fit,
    val isThumbnail: Boolean = false,
)
