/*
 * Shows a full-screen viewer for a list of media uris inside a camera overlay tab, with a
 * thumbnail strip and remove and done controls. MultiMediaViewer holds the selected index and
 * renders that uri through MediaContent, which chooses VideoViewer, ImageViewer or UnknownFileType
 * from the file type resolved for the uri. ThumbnailStrip sends every item through the same
 * MediaContent dispatch, but with a cropping context. VideoViewer loads a video into its player
 * only when playback is first requested, and shows VideoThumbnail until then. ImageViewOverlay
 * either hands the whole list to onMediaResult or calls its removeImage callback.
 */
package app.camera.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.FileType
import kotlinx.coroutines.launch
import app.bottomsheet.MainComponentType
import app.dfile.viewer.MediaPlayerContext
import app.dfile.viewer.NativeVideoPlayer
import app.dfile.viewer.playButton
import app.ui.screens.AppColors
import app.database.throttledClickable as onTap
import app.database.BrushFactory.withAlpha
import app.database.ColorPalette
import app.ui.fade.ImageWrapper
import app.ui.screens.AdSkipButton
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import coil.compose.rememberAsyncImagePainter

/**
 * The close box on the left calls removeImage. The Done button on the right passes the full uris
 * list to onMediaResult inside viewModelScope. isAdActive is set to true on tap and is fed to
 * AdSkipButton as isLoading.
 */
@Composable
fun CameraOverlayTab.ImageViewOverlay(uris: List<Uri>, removeImage: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(64.dp).onTap { removeImage() }, contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.baseline_close_24),
                contentDescription = "Delete",
                colorFilter = ColorFilter.tint(ColorPalette.Basics.white)
            )

        }

        Box(modifier = Modifier.padding(end = 12.dp).navigationBarsPadding()) {
            val isAdActive = remember {
                mutableStateOf(false)
            }
            AdSkipButton(
                text = "Done",
                isLoading = isAdActive.value,
                style = ButtonStyle.PRIMARY,
                onClick = {
                    isAdActive.value = true
                    viewModelScope.launch {
                        // The flag is cleared in the same coroutine, after onMediaResult. The
                        // loading state therefore lasts for the whole call, including any
                        // suspension inside it.
                        onMediaResult(uris)
                        isAdActive.value = false
                    }
                }
            )
        }
    }
}
/**
 * Coil loads the image asynchronously. Only contentScale is taken from the context, so the main
 * view and the thumbnails differ only in how the image is scaled.
 */
@Composable
fun ImageViewer(uri: Uri, multiMediaContext: MultiMediaContext) {
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Image(
            painter = rememberAsyncImagePainter(uri),
            contentDescription = "Image",
            modifier = Modifier.fillMaxSize(),
            contentScale = multiMediaContext.contentScale
        )
    }
}
/**
 * Holds no state of its own: the caller owns the selection, and a tap only reports the item's
 * index through onSelect. For example, with four uris and selected = 2, only the third box gets
 * the primary border.
 */
@Composable
fun ThumbnailStrip(
    list : List<Uri>,
    selected: Int,
    onSelect: (Int) -> Unit
) {
    // The clip comes last in the modifier chain. It rounds the media drawn inside, while the
    // border, which is earlier in the chain, is not cut by it.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        itemsIndexed(list) { index, uri ->
            Box(
                modifier = Modifier
                    .border(
                        2.dp,
                        if (selected == index) ColorPalette.Brand.primary else ColorPalette.Basics.outline,
                        RoundedCornerShape(4.dp)
                    )
                    .size(40.dp)
                    .onTap { onSelect(index) }
                    .clip(RoundedCornerShape(4.dp))
            ) {
                // Each item slot remembers its own context, but every slot uses the same values.
                val thumbnailContext = remember {
                    MultiMediaContext(ContentScale.Crop, true)
                }
                MediaContent(uri, thumbnailContext)
            }
        }
    }
}
/**
 * index is the only local state and starts at 0. Box children draw in order, so the selected media
 * is at the back, then the bottom controls, and TopBar is drawn last, on top.
 */
@Composable
fun CameraOverlayTab.MultiMediaViewer(uris: List<Uri>) {
    var index by remember { mutableStateOf(0) }

    Box(
        modifier = Modifier
            .background(Color.Black)
            .onTap { }
    ) {

        // Back handling is registered but disabled
        BackHandler(enabled = false) {
            viewModelScope.launch {
                onMediaResult(emptyList())
            }
        }

        // --- TOP: show selected media ---

        if (uris.isNotEmpty() && index < uris.size) {
            val uri = uris[index]

            // Remembered at this call site, so the same default context is reused when index
            // changes. MediaContent itself re-resolves the file type per uri.
            val multiMediaContext = remember {
                MultiMediaContext()
            }

            MediaContent(uri, multiMediaContext)
        }

        // --- BOTTOM ---

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // hideAddButton hides the add box and its spacer together, so the thumbnails
                    // stay centred on their own.
                    if (!hideAddButton) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .border(BorderStroke(1.dp, ColorPalette.Basics.white), RoundedCornerShape(4.dp))
                                .background(withAlpha(0.4f, ColorPalette.Basics.charcoal), RoundedCornerShape(4.dp))
                                .onTap { onAddClick() },
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(R.drawable.baseline_add_24),
                                contentDescription = "Add",
                                colorFilter = ColorFilter.tint(ColorPalette.Basics.white)
                            )
                        }
                        Spacer(modifier = Modifier.size(8.dp))
                    }

                    // Writing the tapped index into state recomposes the top area with that uri.
                    ThumbnailStrip(
                        list = uris,
                        selected = index) { index = it}
                }
                // The lambda reads the delegated index when it runs, so removeUriAt gets the
                // selection current at tap time.
                ImageViewOverlay(uris) { removeUriAt(index) }
            }
        }

        // Keep the selected index in range and leave the viewer once the list is empty
        LaunchedEffect(uris) {
            if (!uris.isEmpty()) {
                // The effect restarts only when uris changes by equality. Example: five uris with
                // index 4, then one is removed; size becomes 4, so index is clamped to 3.
                if (index >= uris.size) {
                    index = uris.size - 1
                }
            }
            if (uris.isEmpty()) {
                setBottomBarConfig(MainComponentType.DEFAULT)
            }
        }
        TopBar()
    }
}

/**
 * fileType is remembered per uri, so FileType.getFromUri runs again only when the uri changes. Any
 * type other than VIDEO or PHOTO falls to UnknownFileType.
 */
@Composable
fun MediaContent(uri: Uri, multiMediaContext: MultiMediaContext) {
    val context = LocalContext.current
    val fileType = remember(uri) { FileType.getFromUri(context, uri) }

    when (fileType) {
        FileType.VIDEO -> VideoViewer(uri, multiMediaContext)
        FileType.PHOTO -> ImageViewer(uri, multiMediaContext)
        else -> UnknownFileType()
    }
}

/**
 * Until ImageWrapper.load has assigned a bitmap, only the black box and the camera icon are drawn.
 */
@Composable
fun VideoThumbnail(uri: Uri) {
    val context = LocalContext.current
    var bitmap by remember(uri) { mutableStateOf<android.graphics.Bitmap?>(null) }

    // Keyed on the uri, so the frame is loaded again when another video takes this place.
    LaunchedEffect(uri) {
        bitmap = ImageWrapper.load(context, uri)
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.BottomStart
    ) {
        if (bitmap != null) {
            // Converted once for each loaded bitmap.
            val imageBitmap = remember(bitmap) { bitmap!!.asImageBitmap() }
            Image(
                painter = BitmapPainter(imageBitmap),
                contentDescription = "Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
        // This icon is drawn after the frame, so it sits over the frame's bottom-start corner.
        Image(
            painter = painterResource(R.drawable.outline_videocam_24),
            contentDescription = "VideoCam",
            modifier = Modifier.padding(4.dp).size(16.dp),
            colorFilter = ColorFilter.tint(ColorPalette.Basics.white)
        )
    }
}

@Composable
fun UnknownFileType() {
    Box(
        modifier = Modifier.fillMaxSize().background(ColorPalette.Basics.charcoal),
        contentAlignment = Alignment.Center
    ) {
        DText("Unknown File Type", AppColors.body)
    }
}

@Composable
fun VideoViewer(uri: Uri, multiMediaContext: MultiMediaContext) {
    // 1. Check if we should show a thumbnail
    if (multiMediaContext.isThumbnail) {
        VideoThumbnail(uri)
    } else {
        val context = LocalContext.current
        // 2. Initialize the player logic
        val mediaPlayer = remember(uri) {
            MediaPlayerContext()
        }

        // 3. Logic to handle loading and playing state; another uri starts unloaded in a new player
        var loaded by remember(uri) { mutableStateOf(false) }

        // The key is the isPlaying value itself. The effect runs once on entry, and again each
        // time the value flips. On entry with isPlaying false, it takes the pause branch before
        // anything is loaded. Switching to another uri whose player has the same isPlaying value
        // does not restart it. playingState is a separate state from isPlaying and is cleared here
        // by hand.
        LaunchedEffect(mediaPlayer.isPlaying) {
            if (mediaPlayer.isPlaying) {
                if (!loaded) {
                    // Load the video into the player
                    mediaPlayer.load(context, uri)
                    loaded = true
                }
                mediaPlayer.play()
            } else {
                // Update state to reflect that the player is paused
                mediaPlayer.playingState.value = false
                mediaPlayer.player.pause()
            }
        }

        // 4. Render the UI
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (loaded) {
                // aspectRatio fits the largest box with the video's ratio inside the space that
                // fillMaxSize offers.
                Box(
                    modifier = Modifier.fillMaxSize().aspectRatio(mediaPlayer.aspectRatio.floatValue),
                    contentAlignment = Alignment.Center
                ) {
                    NativeVideoPlayer(mediaPlayer, "", false)
                }
            } else {
                VideoThumbnail(uri)
            }
            Box(
                modifier = Modifier.fillMaxSize().padding(bottom = 120.dp),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The play button appears only after loading, 120dp above the bottom edge. Before
                // that, the full-size tap box below starts playback.
                if (loaded) {
                    playButton(mediaPlayer)
                }
            }
            // Until the video is loaded, a tap anywhere asks for playback, which loads it.
            if (!loaded) Box(Modifier.fillMaxSize().onTap { mediaPlayer.isPlaying = true })
        }
    }
}
