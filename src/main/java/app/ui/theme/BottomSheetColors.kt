package app.ui.theme

import androidx.compose.ui.graphics.Color
import app.database.BrushFactory
import app.database.ColorPalette

/**
 * Colours of the bottom sheet: the scrim behind it, its background, drag handle and texts.
 */
object BottomSheetColors {
    val scrim = ColorPalette.scrim

    object Palette {
        val background = ColorPalette.Basics.white
        val handle = ColorPalette.Basics.pearl
        val headerText = ColorPalette.Basics.silver
        val itemText = ColorPalette.Basics.charcoal
    }
}

/**
 * [BrushFactory.withAlpha]: the colour with its alpha replaced.
 */
fun withAlpha(alpha: Float, color: Color): Color = BrushFactory.withAlpha(alpha, color)
