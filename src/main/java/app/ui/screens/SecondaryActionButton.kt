package app.ui.screens

import app.database.ColorPalette
import app.database.GradientBrushes

/**
 * A secondary selectable item using a black [GradientBrushes.fadedBrush] as its brush.
 *
 * @param index Position passed on to [SelectableItem].
 * @param onClick Action invoked on activation.
 */
class SecondaryActionButton(
    index:   Int,
    onClick: () -> Unit
) : SelectableItem(
    index       = index,
    textStyle   = GradientBrushes.fadedBrush(1.0f, ColorPalette.Basics.black),
    size        = 24f,
    onClick     = onClick
)
