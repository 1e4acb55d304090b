/*
 * Draws a rounded-rectangle placeholder inside a Spacer. The composable builds one GifPager
 * drawing function and passes it to drawBehind, which calls it with the Spacer's DrawScope on each
 * draw pass.
 */
package app.minelia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

@Composable
fun shimmerPlaceholder(
    color: Long,
    height: Dp,
    cornerX: Float = 10f,
    cornerY: Float = 10f,
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(height)
) {
    // Remembered with no keys, so the first cornerX, cornerY, height and color stay in use; later
    // changes to these arguments are not drawn.
    val behind = remember {
        GifPager(cornerX, cornerY, height, color)
    }

    Spacer(
        modifier = modifier.drawBehind {
            behind(this)
        }
    )
}

/**
 * Draws the placeholder: a rounded rectangle of [color] (0xAARRGGBB), as wide as the space and
 * [height] tall, with corner radii [cornerX] and [cornerY] in pixels.
 */
class GifPager(
    private val cornerX: Float,
    private val cornerY: Float,
    private val height: Dp,
    private val color: Long
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            drawRoundRect(
                color = Color(color),
                size = Size(size.width, height.toPx()),
                cornerRadius = CornerRadius(cornerX, cornerY)
            )
        }
    }
}
