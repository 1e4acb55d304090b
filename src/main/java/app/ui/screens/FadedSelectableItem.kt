package app.ui.screens

import app.database.ColorPalette
import app.database.GradientBrushes

class FadedSelectableItem(
    index: Int,
    size: Float,
    onClick: () -> Unit
) : SelectableItem(
    index = index,
    textStyle = GradientBrushes.fadedBrush(1.0f, ColorPalette.Basics.white),
    size = size,
    onClick = onClick
) {
    /**
     * This constructor uses a default size of 24.0f, passed as size.
     */
    constructor(index: Int, onClick: () -> Unit) :
            this(index, 24.0f, onClick)
}
