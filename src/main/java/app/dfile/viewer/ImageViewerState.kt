package app.dfile.viewer

import androidx.compose.runtime.mutableStateOf

/**
 * Scale starts at 1, offset at 0, and the viewer starts hidden.
 */
class ImageViewerState(val viewerId: String) {
    var dirty = false
    var maxSize = 1000
    var onDismiss: () -> Unit = {}
    val scale = mutableStateOf(1f)
    val offset = mutableStateOf(0)
    val visible = mutableStateOf(false)

    // Not supported; always throws before any state is created.
    constructor() : this(throw NullPointerException())
}
