package app.ui.screens

import app.database.ColorPalette
import app.database.GradientBrushes

/**
 * Fixed sky gradient background and 24 padding; clicks go to onSelect.
 */
internal class ClickableAction(
    iconRes: Int,
    onClick: () -> Unit
) :
    SelectableItem(
        iconRes = iconRes,
        background = GradientBrushes.fadedBrush(1f, ColorPalette.Theme.sky),
        padding = 24,
        onSelect = onClick
    )
