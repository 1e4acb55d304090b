/*
 * Modifier helpers: backgroundBrush paints a brush over drawn content, and the throttled
 * clickables wrap the callback in a factory object applied inside composed, so each call site
 * keeps its own remembered timer and state.
 */
package app.database

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.backgroundBrush(brush: Brush) =
    this
        .then(
            Modifier
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    // Content is drawn first so that SrcAtop paints the brush only where content
                    // pixels exist; the offscreen layer keeps the blend from reaching what lies
                    // behind.
                    drawContent()
                    drawRect(brush, blendMode = BlendMode.SrcAtop)
                }
        )

/**
 * The key is a constant, so the same PressTimer survives every recomposition at the call site.
 */
@Composable
fun rememberLongPress(): PressTimer =
    remember(300L) { PressTimer() }

fun Modifier.throttledClickable(onClick: () -> Unit): Modifier {
    val factory = SimpleClickModifier(onClick)
    return composed { factory(this) }
}

fun Modifier.throttledInteractionClickable(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
): Modifier {
    val factory = InteractionClickModifier(interactionSource, onClick)
    return composed { factory(this) }
}
