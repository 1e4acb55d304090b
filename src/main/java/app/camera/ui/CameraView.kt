/*
 * Builds the camera overlay as composable extensions on CameraOverlayTab. The top bar's close
 * button and system back both report an empty result. The bottom bar holds a photo-adding entry
 * and a Photo/Video switch whose buttons call setMediaType. The media type drives an animated
 * progress that slides the mode row under a fixed highlight, and both are sized from the measured
 * row. URIs from the image list layout go through addPhotos, which prepends them to selectedPhotos
 * and opens the preview tab.
 */
package app.camera.ui

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import app.minelia.ImageListLayout
import app.database.ColorPalette
import app.ui.screens.AppColors
import app.database.throttledClickable as noRippleClickable
import app.ui.screens.DText
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Composable
fun CameraOverlayTab.AddPhotoButton() {
    Box(Modifier.fillMaxSize()) {
        // The URI list the layout delivers goes to addPhotos, and the third argument is false
        // whenever isRecording is true.
        ImageListLayout({ list: List<Uri> -> addPhotos(list) }, false, !isRecording) {
            Image(painterResource(R.drawable.ic_add_photo), contentDescription = null)
        }
    }
}

@Composable
fun CameraOverlayTab.BottomBar() {
    val density = LocalDensity.current
    // Animates between 0 for PHOTO and 1 for any other type, so the row offset glides instead of
    // jumping.
    val progress by animateFloatAsState(if (mediaType.value == MediaType.PHOTO) 0f else 1f)
    // Stays zero until onSizeChanged reports the mode row, so highlight size and row offset both
    // follow the first measurement.
    var rowSize by remember { mutableStateOf(IntSize.Zero) }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AddPhotoButton()
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // Highlight behind the selected mode, half as wide as the mode row
            Box(
                Modifier
                    .padding(bottom = 16.dp)
                    .background(ColorPalette.Basics.white.copy(alpha = 0.3f), CircleShape)
                    .width(with(density) { (rowSize.width / 2).toDp() })
                    .height(with(density) { rowSize.height.toDp() } - 16.dp)
            )
        }
        // Shifts the mode row so that the selected button sits over the highlight
        Row(
            Modifier
                .onSizeChanged { rowSize = it }
                .offset(x = with(density) { (rowSize.width / 4 - progress * (rowSize.width / 2)).toDp() }),
            horizontalArrangement = Arrangement.Center
        ) {
            // With a 400 px row the offset is 100 px at progress 0, moving the left half (Photo)
            // to the centre, and -100 px at progress 1, centring Video under the 200 px highlight.
            ModeButton("Photo") { setMediaType(MediaType.PHOTO) }
            ModeButton("Video") { setMediaType(MediaType.VIDEO) }
        }
    }
}

@Composable
fun CameraOverlayTab.CameraOverlay() {
    // SpaceBetween keeps TopBar at the top and the gradient box holding BottomBar at the bottom.
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween) {
        TopBar()
        Box(
            Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, ColorPalette.Basics.black.copy(alpha = 0.5f))))
        ) {
            BottomBar()
        }
    }
}

/**
 * onClick receives the button's own text, which the callers here ignore.
 */
@Composable
fun ModeButton(text: String, onClick: (String) -> Unit) {
    // Padding is applied after the click modifier, so the tappable area includes the space below
    // the label.
    Box(
        Modifier
            .noRippleClickable { onClick(text) }
            .padding(bottom = 16.dp)
    ) {
        DText(
            text,
            AppColors.label,
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            ColorPalette.Basics.white
        )
    }
}

@Composable
fun CameraOverlayTab.TopBar() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(Brush.verticalGradient(listOf(ColorPalette.Basics.black.copy(alpha = 0.5f), Color.Transparent)))
    ) {
        // A full-height, 64 dp wide hit area; each tap launches TopBarEffect in a new MainScope.
        Box(
            Modifier
                .fillMaxHeight()
                .width(64.dp)
                .noRippleClickable { MainScope().launch(block = TopBarEffect(this@TopBar)) },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "Close",
                colorFilter = ColorFilter.tint(ColorPalette.Basics.white)
            )
        }
        // Always enabled while the top bar is composed, so back is intercepted and reported as an
        // empty result instead of passing on.
        BackHandler(true) { MainScope().launch(block = TopBarBackEffect(this@TopBar)) }
    }
}

/**
 * Empty lists change nothing; otherwise new URIs go in front, in their own order, with no removal
 * of duplicates: [a, b] plus [c, d] gives [c, d, a, b].
 */
fun CameraOverlayTab.addPhotos(list: List<Uri>) {
    if (!list.isEmpty()) {
        val photos = selectedPhotos
        val updated = photos.value.toMutableList()
        updated.addAll(0, list)
        // A copied list is assigned rather than the current one being changed in place.
        photos.value = updated
        // Only a non-empty addition switches to the preview tab.
        setTab(CameraOverlayTab.TAB_PREVIEW)
    }
}
