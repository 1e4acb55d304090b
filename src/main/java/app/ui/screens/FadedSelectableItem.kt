package app.ui.screens

import app.database.ColorPalette
import app.database.GradientBrushes

class FadedSelectableItem(
    index: Int,
    size: Float,
    onClick: VoidAction
) : SelectableItem(
    index = index,
    brush = GradientBrushes.fadedBrush(1.0f, white = ColorPalette.Basics.white),
    selectedColor = size,
    onClick = onClick
) {
    /**
     * This constructor uses a default size of 24.0f, passed as selectedColor.
     */
    constructor(index: Int, onClick: VoidAction) :
            this(index, 24.0f, onClick)
}
