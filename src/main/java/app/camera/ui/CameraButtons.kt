/*
 * Composables for the camera's shutter button and its side toolbar. CameraControls keeps a local
 * flag that shows or hides the countdown selector. The timer icon sets the flag, and picking a
 * count writes it into state.counter and clears the flag again. The flash and flip icons only call
 * into CameraState. ToolbarIcon and CountOption share one look: a 32dp circle filled white with
 * dark content when selected, and transparent with white content otherwise.
 */
package app.camera.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.database.ColorPalette.Basics
import app.database.throttledClickable as clickable
import app.database.BrushFactory.withAlpha
import com.dalriza.sanatan.R
import app.ui.screens.DText
import app.ui.screens.AppColors

@Composable
fun TakePhotoButton(takePhotoClick: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.img_take_photo_btn), contentDescription = "Take picture",
        modifier = Modifier.size(64.dp).clickable { takePhotoClick() },
        colorFilter = ColorFilter.tint(Basics.white))
}

@Composable
fun CameraControls(state: CameraState) {
    // Held by remember rather than in CameraState, so the selector starts hidden whenever
    // CameraControls enters composition anew.
    var showCountSelector by remember { mutableStateOf(false) }

    // Both children are anchored top-end, and the toolbar column is drawn after the selector, so
    // it sits on top. With matching 16dp and 4dp paddings, the selector's trailing empty 32dp slot
    // lies under the 32dp timer icon, and the icon stays visible at the row's end.
    Box(contentAlignment = Alignment.TopEnd) {
        // Count selector
        if (showCountSelector) {
            Box(Modifier.padding(horizontal = 16.dp)) {
                CountSelector(
                    selectedCount = state.counter.intValue,
                    onClick = { count ->
                        state.counter.intValue = count
                        showCountSelector = false
                    })
            }
        }

        // Toolbar/Controls
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .background(withAlpha(0.3f, Basics.graphite), CircleShape)
                .padding(4.dp),
            horizontalAlignment = Alignment.End) {
            ToolbarIcon(
                icon = R.drawable.img_timer,
                isSelected = state.counter.intValue != 0,
                onClick = { showCountSelector = true })

            Spacer(Modifier.size(24.dp))

            ToolbarIcon(
                icon = if (state.isFlashOn()) R.drawable.img_flashlight else R.drawable.img_flashlight_off,
                isSelected = state.isFlashOn(),
                onClick = { state.toggle() })

            Spacer(Modifier.size(24.dp))

            ToolbarIcon(
                icon = R.drawable.flip_camera,
                isSelected = false,
                onClick = { state.switchCamera() })
        }
    }
}

@Composable
fun ToolbarIcon(icon: Int, isSelected: Boolean = false, onClick: () -> Unit) {
    Box(
        Modifier.clickable { onClick() }.size(32.dp).background(
            if (isSelected) Basics.white else Color.Transparent, CircleShape),
        contentAlignment = Alignment.Center) {
        Image(painter = painterResource(icon), contentDescription = "Icon", modifier = Modifier.size(24.dp), colorFilter = ColorFilter.tint(
                if (isSelected) Basics.black else Basics.white))
    }
}

@Composable
fun CountSelector(selectedCount: Int, onClick: (Int) -> Unit) {
    // The options are laid out left to right in this order, which places 0s next to the empty slot
    // under the timer icon.
    val counts = listOf(10, 5, 0)
    Row(Modifier.background(withAlpha(0.3f, Basics.graphite), CircleShape).padding(4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        counts.forEach { count ->
            CountOption(count = count, selectedCount = selectedCount, onClick = onClick)
        }
        // Empty slot the size of one option
        Box(Modifier.size(32.dp))
    }
}

@Composable
fun CountOption(count: Int, selectedCount: Int, onClick: (Int) -> Unit) {
    // Exact match only: a counter value missing from the list, such as 3, highlights no option.
    val isSelected = selectedCount == count
    Box(
        Modifier.clickable { onClick(count) }.size(32.dp).background(
            if (isSelected) Basics.white else Color.Transparent, CircleShape),
        contentAlignment = Alignment.Center) {
        DText(
                text = "${count}s",
                conf = AppColors.labelSmallStyle,
                color = if (isSelected) Basics.graphite else Basics.white)
    }
}
