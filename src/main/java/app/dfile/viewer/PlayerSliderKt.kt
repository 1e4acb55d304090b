/*
 * Media playback controls drawn with Compose: a play overlay, and a seek bar that shows progress
 * and turns taps and horizontal drags into seek positions. Data moves in a loop. durationSlider
 * reads position and duration from MediaPlayerContext state, and timeSlider turns them into time
 * labels and a 0..1 fraction. playerSlider draws that fraction and reports the pointer fraction
 * back. timeSlider scales it to duration units, and durationSlider passes the result to seekTo.
 */
package app.dfile.viewer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import com.dalriza.sanatan.R
import app.database.ColorPalette
import app.database.throttledClickable
import app.ui.screens.DText
import app.ui.screens.AppColors

/**
 * The whole area fills its parent and calls play() through a throttled click, and the play icon
 * appears only while playingState is false.
 */
@Composable
fun playButton(value: MediaPlayerContext) {
    Box(modifier = Modifier.fillMaxSize().throttledClickable { value.play() }, contentAlignment = Alignment.Center) {
        if (!value.playingState.value)
            Image(
                painter = painterResource(R.drawable.play),
                contentDescription = "Play",
                modifier = Modifier.size(48.dp),
                colorFilter = ColorFilter.tint(Color.White)
                )
    }
}

@Composable
fun playerSlider(progress: Float,onDragEnd: () -> Unit,color: Color,onSlide: (Float) -> Unit) {
    // Holds the track width in dp. It stays 0 until onSizeChanged reports the first layout.
    val boxWidthState = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // -1 marks that nothing has been pressed yet, so the effect reports nothing on first
    // composition.
    val currentPos = remember { mutableStateOf(-1f) }
    // Report the pointer position as a fraction of the track width.
    LaunchedEffect(currentPos.value) {
        // The effect is keyed on the position, so it reruns only when the pointer x actually
        // changes.
        if (currentPos.value < 0f) return@LaunchedEffect
        // currentPos is in pointer pixels, so the width goes back to px before dividing. For
        // example, x 75 on a 300 px track reports 0.25.
        val widthPx = with(density) { boxWidthState.value.toPx() }
        if (widthPx > 0) onSlide(currentPos.value/ widthPx)
    }
    Box(Modifier.fillMaxWidth(1f).height(24.dp), contentAlignment = Alignment.Center) {
        Row(
            Modifier.fillMaxWidth(1f).height(24.dp)
                .onSizeChanged { boxWidthState.value = with(density) { it.width.toDp() } }
                .pointerInput(Unit) {
                    // Each press sets the position at once and calls onDragEnd only if the press
                    // ends in a release rather than a cancellation. The separate drag detector
                    // below updates the position continuously.
                    detectTapGestures(
                        // Jump to the pressed position and commit once the press is released.
                        onPress = {
                            currentPos.value = it.x
                            if (tryAwaitRelease()) onDragEnd()
                        }
                    )
                }.pointerInput(Unit) {
                    detectHorizontalDragGestures(
                        onDragEnd = { onDragEnd() },
                        onHorizontalDrag = { change, _ ->
                            currentPos.value = change.position.x
                        }
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bar is drawn only once the measured width exceeds 10 dp. `.value.value` is the
            // plain dp number.
            if (boxWidthState.value.value>10) {
                Box(contentAlignment = Alignment.CenterEnd) {
                    // The filled part is shortened by 8 dp to leave room for the thumb. On a 200
                    // dp track at progress 0.5, it is 92 dp filled, then the 8 dp thumb, then 100
                    // dp unfilled.
                    Box(Modifier.height(4.dp).width(((progress * boxWidthState.value.value) - 8f).dp)
                        .clip(RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp))
                        .background(color, RectangleShape)
                    )
                }
                Box(Modifier.height(8.dp).width(8.dp).background(color, CircleShape))
                Box(
                    Modifier.height(4.dp).width(((1f - progress) * boxWidthState.value.value).dp)
                        .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                        .background(Color(0x66FFFFFF), RectangleShape)
                ) {}
            }
        }
    }
}

@Composable
fun timeSlider(position: Int, duration: Int, color: Color = ColorPalette.Tones.navy,onDragEnd:()->Unit = {},onSlide:(Int)->Unit) {
    Column(Modifier.padding(horizontal = 8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            DText(formatTime(position.toLong()), AppColors.labelSmallStyle, color = ColorPalette.Basics.white)
            DText(formatTime(duration.toLong()), AppColors.labelSmallStyle, color = ColorPalette.Basics.white)
        }
        // A zero duration divides by 1, and any fraction outside 0..1 falls back to 0. For
        // example, position 30000 of 120000 gives 0.25.
        var pos = (position.toFloat() / if (duration == 0) 1 else duration)
        if (pos < 0f || pos > 1f) pos = 0f
        // The reported fraction is scaled back to duration units, so 0.25 of 120000 is 30000.
        playerSlider(pos, onSlide = { onSlide((it*duration).toInt())}, onDragEnd = onDragEnd, color = color)
    }
}

@Composable
fun durationSlider(value: MediaPlayerContext) {
    var position = value.positionState.value
    var duration = value.durationState.value
    // Seeks on every slide update, using the default color and an empty drag-end callback.
    timeSlider(position, duration, onSlide = { value.player.seekTo(it) })
}

fun formatTime(ms: Long):String{
    // Whole minutes are taken first and subtracted from the whole seconds. For example, 125000 ms
    // gives 2 and 5, shown as "02:05". Minutes are not wrapped into hours, so 3600000 shows
    // "60:00".
    val minutes = ms / 60000
    val secs = (ms / 1000) - (minutes * 60)
    return  "%02d:%02d".format(minutes, secs)
}
