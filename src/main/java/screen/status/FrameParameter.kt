/*
 * Bundles frame styling: shape, position and background type, plus colors and text sizes for name,
 * text and desc, text alignment, shadow settings and an optional background bitmap.
 */
package screen.status

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint

import analytics.ColorUtils

/**
 * Defaults are evaluated in parameter order, so textColor and descColor follow whatever nameColor
 * is passed, lightened by 0.9 and 0.8, and borderColor copies backgroundColor unless it is given.
 */
data class FrameParameter(
    val shape: Shape, val position: Position, val backgroundType: BackgroundType,
    val backgroundColor: Int = Color.WHITE,
    val gradientColors: IntArray? = null,
    val nameColor: Int = Color.BLACK,
    val textColor: Int = ColorUtils.lighten(nameColor, 0.9f),
    val descColor: Int = ColorUtils.lighten(nameColor, 0.8f),
    val nameBackground: Int = Color.LTGRAY,
    val textBackground: Int = Color.LTGRAY,
    val descBackground: Int = Color.LTGRAY,
    val borderColor: Int = backgroundColor,

    val nameTextSize: Float = 34f,
    val textTextSize: Float = 26f,
    val descTextSize: Float = 24f,
    val textAlign: Paint.Align= Paint.Align.LEFT,
    val profileShadow: Boolean = true,
    val shadowColor: Int = Color.BLACK,
    val shadowRadius: Float = 10f,
    val shadowDx: Float = 0f,
    val shadowDy: Float = 0f,
    val backgroundImage: Bitmap? = null
)
