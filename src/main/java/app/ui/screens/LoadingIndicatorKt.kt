/*
 * Draws circular progress rings in Compose. The spinner composables choose a size in dp, a pair of
 * brushes from GradientBrushes and, for the animated ones, a rotation, then pass them to
 * drawProgressArc. drawProgressArc turns progress and rotation into degrees and draws two arcs on
 * one Canvas: a full-circle track, then the progress arc over it. borderArc works out the stroke
 * width and the arc's rectangle from the canvas size. The animated variants start a rotation from
 * 0 to 1 that repeats forever once their LaunchedEffect flips a flag after the first composition.
 */
package app.ui.screens

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.database.GradientBrushes

@Composable
fun spinnerDemo() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        animatedSpinner()
    }
}

@Composable
fun spinnerSmall(progress: Float, size: Float = 32f) {
    drawProgressArc(
        progress = progress,
        size = size,
        backgroundBrush = GradientBrushes.accentFaint,
        brush = GradientBrushes.accentGlow
    )
}

@Composable
fun spinnerMedium(progress: Float) {
    drawProgressArc(
        progress = progress,
        size = 64f,
        backgroundBrush = GradientBrushes.whiteFade,
        brush = GradientBrushes.accentGlow,
        strokeFraction = 0.06f
    )
}

@Composable
fun spinnerLarge(progress: Float) {
    drawProgressArc(
        progress = progress,
        size = 100f,
        backgroundBrush = GradientBrushes.blackDim,
        brush = GradientBrushes.whiteFade,
        strokeFraction = 0.06f
    )
}

@Composable
fun animatedSpinner(
    size: Float = 40f
) {
    // isLoading starts false, so the first target is 0f. Flipping it to true changes the target to
    // 1f, which starts the infinite loop: rotation runs from 0 to 1 every 1000 ms and then
    // restarts.
    var isLoading by remember { mutableStateOf(false) }
    // A fixed progress of 0.4 gives a 144° arc that spins as a whole, not a fill level.
    val progress = 0.4f
    val rotation by animateFloatAsState(
        targetValue = if (isLoading) 1f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // The constant key makes this effect run once while the composable stays in composition.
    LaunchedEffect(true) {
        isLoading = true
    }

    drawProgressArc(
        progress = progress,
        size = size,
        backgroundBrush = GradientBrushes.accentFaint,
        brush = GradientBrushes.accentGlow,
        rotation = rotation
    )
}

@Composable
fun spinnerSlow(size: Float = 40f) {
    var isLoading by remember { mutableStateOf(false) }
    val progress = 0.4f
    // This works the same as animatedSpinner except for the 2000 ms duration.
    val rotation by animateFloatAsState(
        targetValue = if (isLoading) 1f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(2000, easing = LinearEasing), // twice as slow
            repeatMode = RepeatMode.Restart
        )
    )

    LaunchedEffect(true) {
        isLoading = true
    }

    drawProgressArc(
        progress = progress,
        size = size,
        backgroundBrush = GradientBrushes.accentFaint,
        brush = GradientBrushes.accentGlow,
        rotation = rotation
    )
}

@Composable
fun spinnerAlternate(size: Float) {
    var isLoading by remember { mutableStateOf(false) }
    val progress = 0.4f
    // This matches animatedSpinner apart from taking size with no default and drawing with white
    // brushes.
    val rotation by animateFloatAsState(
        targetValue = if (isLoading) 1f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    LaunchedEffect(true) {
        isLoading = true
    }

    drawProgressArc(
        progress = progress,
        size = size,
        backgroundBrush = GradientBrushes.whiteFaint,
        brush = GradientBrushes.whiteFade,
        rotation = rotation
    )
}

@Composable
fun drawProgressArc(
    progress: Float,
    size: Float,
    backgroundBrush: Brush,
    brush: Brush,
    rotation: Float = 0f,
    strokeFraction: Float = 0.12f
) {
    // Compose measures angles clockwise from three o'clock, so -90 starts the arc at twelve
    // o'clock. For example, progress 0.4 gives a sweep of 144, and rotation 0.25 moves the start
    // to 0, which is three o'clock.
    val sweep = 360f * progress
    val startAngle = -90f + (rotation * 360f)

    Box(
        modifier = Modifier.size(size.dp),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The full track is drawn first so the progress arc painted next sits on top of it.
            // Swapping the two calls would hide the progress under the track.
            borderArc(
                brush = backgroundBrush,
                startAngle = startAngle,
                sweepAngle = 360f,
                strokeFraction = strokeFraction,
                size = this.size
            )
            borderArc(
                brush = brush,
                startAngle = startAngle,
                sweepAngle = sweep,
                strokeFraction = strokeFraction,
                size = this.size
            )
        }
    }
}

fun DrawScope.borderArc(
    brush: Brush,
    startAngle: Float,
    sweepAngle: Float,
    strokeFraction: Float,
    size: Size
) {
    // The stroke width comes from the width alone. For example, a 100×100 canvas with a fraction
    // of 0.12 gives a 12 px stroke. The arc rectangle then starts at (6, 6) and measures 88×88, so
    // the stroke's outer edge reaches exactly 0 and 100. On a canvas that is not square, the
    // vertical inset follows the height instead.
    val strokeWidth = size.width * strokeFraction
    // Inset by half the stroke so the arc stays inside the bounds
    val arcTopLeft = Offset(strokeWidth / 2f, size.height * strokeFraction / 2f)
    val arcSizePx = Size(
        size.width * (1f - strokeFraction),
        size.height * (1f - strokeFraction)
    )
    drawArc(
        brush = brush,
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = false,
        topLeft = arcTopLeft,
        size = arcSizePx,
        style = Stroke(width = size.width * strokeFraction, cap = StrokeCap.Round)
    )
}
