/*
 * Shows a video post in Compose: VideoViewer draws a thumbnail image and, once playback has first
 * been requested for the post, stacks NativeVideoPlayer over it. NativeVideoPlayer hosts a
 * TextureView whose listener hands a Surface to videoContext.player and records the view size, and
 * an effect then scales the view to keep videoContext.aspectRatio. When the player leaves
 * composition it may report watch progress through PostActionRepo, then stops and resets the
 * shared player. VideoViewer's effects export the file to a URI, load the player once per
 * remembered post, and play or pause as videoContext.isPlaying changes.
 */
package app.dfile.viewer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.repo.PostActionRepo
import app.repo.UserRepository
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

@Composable
fun NativeVideoPlayer(videoContext: MediaPlayerContext, postId: String, autoPlay: Boolean) {
    // Width and height of the TextureView, kept at 0 until the surface is available so the
    // transform effect waits.
    val x_video_player_0 = remember { mutableStateOf(0) }
    val y_video_player_0 = remember { mutableStateOf(0) }
    // Starts as a no-op and is replaced in the factory, letting the effect below reach the
    // TextureView's setTransform from outside the factory.
    val f_video_player_0 = remember { mutableStateOf({ _: Matrix -> }) }
    val coroutine_video_player_0 = rememberCoroutineScope()

    AndroidView(
        factory = { context ->
            TextureView(context).apply {
                f_video_player_0.value = { setTransform(it) }
                class SurfaceListener : TextureView.SurfaceTextureListener {
                    var surface: Surface? = null

                    override fun onSurfaceTextureAvailable(
                        videoSurface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        // Kept in a field so the destroyed callback can release the Surface it
                        // created.
                        surface = Surface(videoSurface)
                        videoContext.player.setSurface(surface)
                        x_video_player_0.value = width
                        y_video_player_0.value = height
                    }

                    override fun onSurfaceTextureDestroyed(videoSurface: SurfaceTexture): Boolean {
                        videoContext.playingState.value = false
                        videoSurface.release()
                        surface?.release()
                        return true
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        // Updating the size states re-keys the transform effect, so the scale is
                        // recomputed for the new view size.
                        x_video_player_0.value = width
                        y_video_player_0.value = height
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
                }

                surfaceTextureListener = SurfaceListener()
            }
        },
        modifier = Modifier.fillMaxSize()
    )

    LaunchedEffect(videoContext.aspectRatio.floatValue, y_video_player_0.value, x_video_player_0.value) {
        // The zero check avoids dividing by a zero height before the surface has reported its
        // size.
        if (y_video_player_0.value != 0 && x_video_player_0.value != 0) {
            coroutine_video_player_0.launch {
                val ratio = x_video_player_0.value.toFloat() / y_video_player_0.value.toFloat()
                val xxx = Matrix()

                // Example: a 1080x1920 view gives ratio 0.5625, and a 16:9 video (about 1.778) is
                // wider, so x scales by 1.778 / 0.5625 ≈ 3.16 and y stays 1. The video keeps its
                // shape and overflows the view, scaled about the top-left corner.
                if (videoContext.aspectRatio.floatValue > ratio) {
                    xxx.setScale(
                        1.0f * videoContext.aspectRatio.floatValue / ratio,
                        1.0f
                    )
                } else {
                    xxx.setScale(
                        1.0f,
                        1.0f * ratio / videoContext.aspectRatio.floatValue
                    )
                }

                f_video_player_0.value(xxx)
            }
        }
    }

    // A constant key means the effect is set up once per entry into composition, and dispose runs
    // when the player leaves it.
    DisposableEffect(true) {
        class PlayerDisposer : DisposableEffectResult {
            override fun dispose() {
                val post_id = postId
                    
                // Progress is reported only for a non-empty post id on a visible viewer,
                // converting milliseconds to seconds, e.g. 45000 becomes 45.0.
                if (post_id != "" && autoPlay) {
                    // The composition's scope is being torn down, so the report runs on its own IO
                    // scope; elapsedClock and durationState are read when that coroutine runs, not
                    // at dispose time.
                    CoroutineScope(Dispatchers.IO).launch {
                        val userId = UserRepository.getCurrentUser()?._id

                        if (userId != null) PostActionRepo.instance.updateSeen(
                            userId = userId,
                            postId = post_id,
                            time = videoContext.elapsedClock.longValue / 1000.0,
                            total = videoContext.durationState.intValue / 1000.0
                        )
                    }
                }
                videoContext.stopRequested = true
                videoContext.player.stop()
                videoContext.player.reset()
            }
        }

        PlayerDisposer()
    }
}

@Composable
fun VideoViewer(
    viewerContext: ViewerContext,
    dfile: SimpleDfile
) {
    val post = viewerContext.post
    val dfileState = rememberDfileState(post, dfile)
    val thumbnailState = dfileState.thumbnailState.value
    // Keyed on rememberId, so a new post starts with only the thumbnail until playback is first
    // requested.
    val initPlayer = remember(post.rememberId) { mutableStateOf(false) }
    val videoContext = viewerContext.gestureSettings
    val ctx = LocalContext.current

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            painter = thumbnailState,
            contentDescription = dfileState.dfile.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = viewerContext.pointerMode
        )

        // The player is composed only after the first successful load, and only while a video
        // context exists.
        if(initPlayer.value && videoContext != null) {
            NativeVideoPlayer(videoContext = videoContext, postId = post._id, autoPlay = viewerContext.visible)
        }

        if(videoContext != null) {
            // Re-runs on each isPlaying change: it loads once, then plays; if the URI is null or
            // play is off, it pauses an already loaded player.
            LaunchedEffect(post.rememberId, videoContext.isPlaying) {
                val data = dfileState.exportToUri(ctx)

                if(data != null && videoContext.isPlaying) {
                    if(!initPlayer.value) {
                        videoContext.load(ctx, data)
                        initPlayer.value = true
                    }
                    videoContext.play()
                } else if(initPlayer.value) {
                    videoContext.playingState.value = false
                    videoContext.player.pause()
                }
            }
        }

        // show thumbnail
        LaunchedEffect(post.rememberId) {
            // The thumbnail is read from a webp file in filesDir named after the post id, and is
            // skipped while the post is still marked TO_DOWNLOAD.
            val thumbnail: Bitmap? = if (post.downloadState == DownloadState.TO_DOWNLOAD.value) null
            else {
                val file = File(ctx.filesDir, "${post._id}_MEDIUM.webp")

                if(file.exists()) {
                    BitmapFactory.decodeFile(file.path)
                } else null
            }

            // When no file is found, the existing painter in thumbnailState is left unchanged.
            if (thumbnail != null) {
                val thumbnailWallpaper = thumbnail.asImageBitmap()
                dfileState.thumbnailState.value = BitmapPainter(thumbnailWallpaper)
            }
        }
    }
}
