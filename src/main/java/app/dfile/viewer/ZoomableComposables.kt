/*
 * ZoomableBox keeps zoom scale and offset state and updates it from pinch-and-drag gestures and
 * from a double-tap effect. It draws its content through a graphics layer that uses that state.
 * applyZoomAndPan holds the shared math: it clamps the scale to 1..4 and shifts the offset so the
 * point under the fingers stays in place. It then clamps the offset to half of the scaled
 * content's overhang on each axis.
 */
package app.dfile.viewer

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.util.UUID

@Composable
fun ZoomableBox(
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {

    // Because this key is remembered, pointerInput restarts only when pointerHandler changes,
    // which happens only when the screen size does.
    val pointerKey = remember { UUID.randomUUID().toString() }
    val scale = remember { mutableFloatStateOf(1f)  }
    val offset = remember { mutableStateOf(Offset.Zero) }
    val doubleTapped = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val interaction = interactionSource.interactions.collectAsState(initial = null)

    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    // The bounds come from the screen size in pixels, not from the Box's measured size.
    val screenHeight = with(density) { configuration.screenHeightDp.dp.toPx() }
    val screenWidth = with(density) { configuration.screenWidthDp.dp.toPx() }

    // Relaunches whenever doubleTapped changes, for example when a double click sets it to true.
    LaunchedEffect(doubleTapped.value) {
        DoubleTapZoomEffect(
            coroutineScope, doubleTapped, scale, interaction,
            screenWidth, screenHeight, offset,
        ).invokeSuspend()
    }

    // Kept across recompositions so an ongoing gesture is not restarted
    val pointerHandler = remember(screenWidth, screenHeight) {
        ZoomPointerHandler(screenWidth, screenHeight, scale, offset)
    }

    Box(
        modifier = Modifier
            .pointerInput(pointerKey, pointerHandler)
            .graphicsLayer(
                scaleX = if (enabled) scale.floatValue else 1f,
                scaleY = if (enabled) scale.floatValue else 1f,
                translationX = if (enabled) offset.value.x else 0f,
                translationY = if (enabled) offset.value.y else 0f,
            )
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onDoubleClick = { doubleTapped.value = true },
                onClick = { onClick() },
            )
            .fillMaxSize()
    ) {
        content()
    }
}

/**
 * Scales by [zoomFactor] around the point [pan] and moves by [delta], keeping the
 * content within the [width] x [height] area. Returns whether the horizontal offset
 * changed by at least 0.1 px.
 */
fun applyZoomAndPan(
    width: Float,
    height: Float,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    pan: Offset,
    zoomFactor: Float,
    delta: Offset,
): Boolean {
    // s holds the scale before clamping, so scale/s below is the zoom actually applied after the
    // 1..4 clamp.
    val s = scale.floatValue
    val panX = offset.value.x
    val panY = offset.value.y
    val previousOffset = Offset(panX, panY)
    scale.floatValue = Math.max(Math.min(scale.floatValue * zoomFactor, 4f), 1f)
    val fX = pan.x - previousOffset.x
    // Position of the zoom centre relative to the scaled content, from 0 to 1
    val relativeX = ((scale.floatValue - 1) / 2 * width + fX) / (scale.floatValue * width)
    val fY = pan.y - previousOffset.y
    val relativeY = ((scale.floatValue - 1) / 2 * height + fY) / (scale.floatValue * height)
    // Example: width 1000, offset 0, scale going from 1 to 2 and pan.x 750 give relativeX 0.625,
    // correctionX 0.125 and shiftX 250. The new x of -250 keeps the point under the finger.
    val correctionX = (relativeX - 0.5f) * (scale.floatValue / s - 1f)
    val shiftX = scale.floatValue * correctionX * width
    val correctionY = (relativeY - 0.5f) * (scale.floatValue / s - 1f)
    val shiftY = scale.floatValue * correctionY * height
    // The scaled content overhangs the area by (scale-1)*width, half on each side; at scale 1 both
    // limits are 0, which pins the offset.
    val maxX = (scale.floatValue - 1f) * width / 2f
    val maxY = (scale.floatValue - 1f) * height / 2f
    offset.value = offset.value + Offset(delta.x - shiftX, delta.y - shiftY)
    offset.value = Offset(
        Math.min(Math.max(offset.value.x, -maxX), maxX),
        Math.min(Math.max(offset.value.y, -maxY), maxY),
    )
    val movedX = (previousOffset - offset.value).x
    // True when the x offset moved by 0.1 px or more in either direction.
    return !(movedX < 0.1f) || !(movedX > -0.1f)
}
