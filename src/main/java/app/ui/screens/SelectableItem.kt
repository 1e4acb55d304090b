package app.ui.screens

import androidx.compose.ui.graphics.Brush
import app.database.ColorPalette
import app.database.GradientBrushes

/**
 * An icon button: drawable [index], the brush that tints it, its size and click action.
 */
open class SelectableItem(
    val index: Int,
    val textStyle: Brush = GradientBrushes.fadedBrush(1f, ColorPalette.Basics.black),
    val size: Float = 24f,
    val onClick: () -> Unit,
)
