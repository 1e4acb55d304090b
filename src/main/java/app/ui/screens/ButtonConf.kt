package app.ui.screens

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.database.GradientBrushes
import app.database.BrushFactory

/**
 * Represents the style for a button.
 *
 * @property textBrush The brush for the text.
 * @property borderBrush The brush for the border.
 * @property backGroundBrush The brush for the background.
 * @property horizontalPadding The horizontal padding.
 *
 * @constructor Creates a new instance of the [ButtonConf] class.
 */
data class ButtonConf(
    val textBrush: Brush,
    val borderBrush: Brush,
    val backGroundBrush: Brush,
    val horizontalPadding: Dp = 32.dp
) {
    /**
     * Shared presets; all but TEXT keep the default 32 dp horizontal padding, and TEXT uses 8 dp.
     */
    companion object {
        val PRIMARY = ButtonConf(
            GradientBrushes.blackSolid,
            GradientBrushes.shadowClear,
            BrushFactory.solidBrush(ColorPalette.Basics.white)
        )
        val SECONDARY = ButtonConf(
            GradientBrushes.accentGlow,
            GradientBrushes.accentGlow,
            BrushFactory.solidBrush(ColorPalette.Basics.white)
        )
        val OUTLINED = ButtonConf(
            GradientBrushes.whiteFade,
            GradientBrushes.accentGlow,
            BrushFactory.solidBrush(ColorPalette.Tones.navy)
        )
        val TEXT = ButtonConf(
            GradientBrushes.accentGlow,
            GradientBrushes.shadowClear,
            BrushFactory.solidBrush(ColorPalette.transparent),
            8.dp
        )
        /**
         * The disabled background is white at 0.1 alpha, so whatever lies beneath mostly shows
         * through.
         */
        val DISABLED = ButtonConf(
            GradientBrushes.whiteFade,
            GradientBrushes.shadowClear,
            BrushFactory.solidBrush(
                BrushFactory.withAlpha(0.1f, ColorPalette.Basics.white)
            )
        )
        /**
         * ICON is the only preset whose background is a gradient rather than a solid brush.
         */
        val ICON = ButtonConf(
            GradientBrushes.whiteFade,
            GradientBrushes.shadowClear,
            GradientBrushes.hueGradient
        )
    }
}
