/*
 * Builds a flat brush from a two-stop vertical gradient in one colour, and copies a colour's red,
 * green and blue under a new alpha.
 */
package app.database

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object BrushFactory {
    fun solidBrush(color: Color) = Brush.verticalGradient(
        0f to color,
        1f to color
    )

    fun withAlpha(alpha: Float, color: Color) = Color(
        red = color.red,
        green = color.green,
        blue = color.blue,
        alpha = alpha
    )
}
