/*
 * Holds shared Compose brushes: flat fills built by fadedBrush from palette colours at a fixed
 * alpha, and multi-stop vertical or horizontal gradients. Each brush is built once, when the
 * object is first accessed, and BrushFactory.withAlpha supplies the alpha-adjusted colours.
 */
package app.database

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object GradientBrushes {
    /**
     * Both stops hold the same colour, so the gradient paints a flat fill. The alpha replaces the
     * colour's own alpha rather than scaling it.
     */
    fun fadedBrush(alpha: Float, color: Color) = Brush.horizontalGradient(
        0f to BrushFactory.withAlpha(alpha, color),
        1f to BrushFactory.withAlpha(alpha, color)
    )

    val softShadow = fadedBrush(0.7f, ColorPalette.Basics.black)
    val whiteFade = fadedBrush(1f, ColorPalette.Basics.white)
    val whiteFaint = fadedBrush(0.1f, ColorPalette.Basics.white)
    val blackSolid = fadedBrush(1f, ColorPalette.Basics.black)
    val blackDim = fadedBrush(0.4f, ColorPalette.Basics.black)
    val accentGlow = fadedBrush(1f, ColorPalette.Tones.orange500)
    /**
     * Alpha 0 on a colour that is already transparent gives a fully clear brush.
     */
    val shadowClear = fadedBrush(0f, ColorPalette.transparent)
    val accentFaint = fadedBrush(0.1f, ColorPalette.Tones.orange500)

    init {
        // Built but never stored
        Brush.horizontalGradient(
            0f to BrushFactory.withAlpha(0f, ColorPalette.Tones.lightPeach),
            0.5f to BrushFactory.withAlpha(0.5f, ColorPalette.Tones.lightPeach),
            1f to BrushFactory.withAlpha(0f, ColorPalette.Tones.lightPeach)
        )
    }

    /**
     * Goes from clear black at the top to 10% black at one tenth of the height, then holds 10% to
     * the bottom.
     */
    val highlightGradient = Brush.verticalGradient(
        0f to BrushFactory.withAlpha(0f, ColorPalette.Basics.black),
        0.1f to BrushFactory.withAlpha(0.1f, ColorPalette.Basics.black),
        1f to BrushFactory.withAlpha(0.1f, ColorPalette.Basics.black)
    )

    val warningGradient = Brush.verticalGradient(
        0f to ColorPalette.Basics.white,
        1f to BrushFactory.withAlpha(0.5f, ColorPalette.Tones.lightPeach)
    )

    val creamGradient = Brush.verticalGradient(
        0f to ColorPalette.Basics.white,
        0.5f to Color(0xFFFEF4E4),
        1f to Color(0xFFFEF4E4)
    )

    /**
     * Goes from transparent at the top through translucent black at mid-height to a deeper
     * translucent black at the bottom.
     */
    val errorGradient = Brush.verticalGradient(
        0f to ColorPalette.transparent,
        0.5f to Color(0x33000000),
        1f to Color(0x66000000)
    )

    /**
     * Translucent black at the top and bottom edges; Color(0) is fully transparent, so the band
     * from 20% to 80% of the height stays clear.
     */
    val ratingGradient = Brush.verticalGradient(
        0f to Color(0x44000000),
        0.2f to Color(0),
        0.8f to Color(0),
        1f to Color(0x44000000)
    )

    val heartGradient = Brush.verticalGradient(
        0f to Color(0xFFFFFFFF),
        1f to Color(0xFFFFF5ED)
    )

    val starGradient = Brush.verticalGradient(
        0f to Color(0xFFFFFFFF),
        1f to Color(0xFFFFF8E1)
    )

    val storyGradient = Brush.verticalGradient(
        0f to Color(0xFFDCF0FF),
        0.5f to Color(0xFFD9E4FF),
        1f to Color(0xFFFFD6B2)
    )

    val blueGradient = Brush.verticalGradient(
        0f to Color(0xFF39A9F9),
        1f to Color(0xFF126CAD)
    )

    val redGradient = Brush.verticalGradient(
        0f to Color(0xFFF89752),
        1f to Color(0xFFDB302D)
    )

    /**
     * Runs left to right, unlike the vertical multi-stop gradients around it.
     */
    val hueGradient = Brush.horizontalGradient(
        0f to Color(0xFFF6C145),
        0.5f to Color(0xFFDE9F0C),
        1f to Color(0xFFCD9208)
    )

    /**
     * White to frost, behind the app cards' charcoal titles.
     */
    val card = Brush.verticalGradient(
        0f to ColorPalette.Basics.white,
        1f to ColorPalette.Basics.frost
    )

    /**
     * White at the top blends to cream by 60% of the height, then stays cream to the bottom.
     */
    val disabledGradient = Brush.verticalGradient(
        0f to ColorPalette.Basics.white,
        0.6f to ColorPalette.cream,
        1f to ColorPalette.cream
    )
}
