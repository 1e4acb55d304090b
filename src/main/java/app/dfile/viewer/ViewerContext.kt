/*
 * Holds the viewer settings for one post: the post and its dfile, layout flags, thumbnail size,
 * content scale, and a playback settings object kept in Compose state. The companion builds two
 * presets. Each preset is remembered by the post's rememberId, so it survives recomposition and is
 * rebuilt only for a post with a different rememberId. The small preset is collapsed and plays
 * with sound on. The full preset uses full size and is muted, and it starts playing only when
 * autoExpand is true.
 */
package app.dfile.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import androidx.compose.ui.layout.ContentScale

class ViewerContext(mainDfile: Post) {
    val post: Post = mainDfile
    val dfile : SimpleDfile? = post.dfile
    var expanded: Boolean = true
    var size : ThumbnailSize = ThumbnailSize.SMALL
    var pointerMode= ContentScale.Crop
    var visible: Boolean = true
    /**
     * This is the only field backed by Compose state. Assigning the plain vars above does not
     * trigger recomposition.
     */
    var gestureSettings: MediaPlayerContext? by mutableStateOf(null)

    companion object ViewerContextFactory {

        @Composable
        fun rememberSmallViewerContext(post: Post): ViewerContext = remember(post.rememberId) {
            ViewerContext(post).apply {
                expanded = false
                gestureSettings = MediaPlayerContext().apply {
                    isPlaying = true
                    looping = true
                    soundOn = true
                    registered = false
                }
            }
        }

        @Composable
        fun rememberFullViewerContext(message: Post, autoExpand : Boolean = true): ViewerContext =
            remember(message.rememberId) {
                ViewerContext(message).apply {
                    expanded = true
                    size = ThumbnailSize.FULL
                    gestureSettings = MediaPlayerContext().apply {
                        // autoExpand controls only whether playback starts; expanded is set to
                        // true regardless.
                        isPlaying = autoExpand
                        looping = true
                        soundOn = false
                        registered = false
                    }
                }
            }
    }
}
