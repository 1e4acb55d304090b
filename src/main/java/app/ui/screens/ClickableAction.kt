package app.ui.screens

import app.database.ColorPalette
import app.database.GradientBrushes

/**
 * Fixed sky gradient background and 24 padding; clicks go to onClick.
 */
internal class ClickableAction(
    iconRes: Int,
    onClick: () -> Unit
) :
    SelectableItem(
        index = iconRes,
        textStyle = GradientBrushes.fadedBrush(1f, ColorPalette.Basics.sky),
        size = 24f,
        onClick = onClick
    )
