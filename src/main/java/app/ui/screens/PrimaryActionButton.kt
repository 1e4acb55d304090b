package app.ui.screens

import app.database.ColorPalette
import app.database.GradientBrushes

/**
 * A primary selectable item using a steel [GradientBrushes.fadedBrush] as its brush.
 *
 * @param index Position passed on to [SelectableItem].
 * @param onClick Action invoked on activation.
 */
class PrimaryActionButton(
    index:   Int,
    onClick: () -> Unit
) : SelectableItem(
    index       = index,
    textStyle   = GradientBrushes.fadedBrush(1.0f, ColorPalette.Basics.steel),
    size        = 24f,
    onClick     = onClick
)
