package app.ui.screens

import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.ui.screens.AppColors
import app.database.BrushFactory
import app.database.ColorPalette

/**
 * A clickable text composable that renders [text] with the font settings of [conf].
 *
 * Overflowing text is ellipsized. [onClick] receives the character offset of the tap position
 * within [text].
 *
 * @param text `AnnotatedString` to render; may carry inline span styles.
 * @param conf `AppColors` providing font family, size, line height and letter spacing.
 * @param modifier Compose `Modifier` applied to the `ClickableText` container.
 * @param color Foreground colour.
 * @param maxLines Maximum visible lines (`Int.MAX_VALUE` = no limit).
 * @param textAlign Alignment of the text.
 * @param onClick Callback invoked with the character offset on click.
 */
@Composable
fun DClickableText(
    text:      AnnotatedString,
    conf:      AppColors,
    modifier:  Modifier,
    color:     Color,
    maxLines:  Int               = Int.MAX_VALUE,
    textAlign: TextAlign,
    onClick:   (Int) -> Unit
) {
    // The Int passed to onClick is a character offset into text. It can be used to look up span
    // annotations at that position, for example text.getStringAnnotations(offset, offset).
    ClickableText(
        text     = text,
        modifier = modifier,
        style    = TextStyle(
            color         = color,
            fontSize      = conf.fontSize,
            fontFamily    = conf.fontFamily,
            letterSpacing = conf.letterSpacing,
            textAlign     = textAlign,
            lineHeight    = conf.lineHeight
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onClick  = onClick
    )
}

/**
 * Renders an `AnnotatedString` with the font settings of [conf]; overflowing text is ellipsized.
 *
 * @param text `AnnotatedString` to render.
 * @param conf `AppColors` providing font family, size, line height and letter spacing.
 * @param modifier Compose `Modifier`.
 * @param color Foreground colour.
 * @param maxLines Maximum visible lines.
 * @param textAlign Alignment of the text.
 * @param includeFontPadding Whether the platform font padding is included.
 * @param onTextLayout Callback invoked with the computed text layout.
 */
@Composable
fun DSelectableText(
    text:      AnnotatedString,
    conf:      AppColors,
    modifier:  Modifier,
    color:     Color,
    maxLines:  Int,
    textAlign: TextAlign    = TextAlign.Start,
    includeFontPadding: Boolean = true,
    onTextLayout: ((TextLayoutResult) -> Unit)?
) {
    // onTextLayout may be null. When it is set, the caller receives the measured layout after each
    // layout pass, for example to check hasVisualOverflow after ellipsizing.
    BasicText(
        text         = text,
        modifier     = modifier,
        style        = TextStyle(
            color         = color,
            fontSize      = conf.fontSize,
            fontFamily    = conf.fontFamily,
            letterSpacing = conf.letterSpacing,
            textAlign     = textAlign,
            lineHeight    = conf.lineHeight,
            platformStyle = PlatformTextStyle(includeFontPadding = includeFontPadding)
        ),
        onTextLayout = onTextLayout,
        overflow     = TextOverflow.Ellipsis,
        maxLines     = maxLines
    )
}

/**
 * The primary non-interactive text composable.  Renders [text] (plain `String`) with the font
 * settings of [conf]; overflowing text is ellipsized.
 *
 * @param text      String content to render.
 * @param conf      `AppColors` providing font family, size, line height and letter spacing.
 * @param modifier  Compose `Modifier` applied to the text.
 * @param color     Foreground colour.
 * @param maxLines  Maximum visible lines.
 * @param textAlign Alignment of the text.
 * @param shadow    Draws a soft drop shadow below the text when `true`.
 * @param lineThrough Draws a line through the text when `true`.
 * @param includeFontPadding Whether the platform font padding is included.
 * @param softWrap Whether the text breaks at soft line breaks.
 */
@Composable
fun DText(
    text:     String,
    conf:     AppColors,
    modifier: Modifier      = Modifier,
    color:    Color         = ColorPalette.textColor,
    maxLines: Int           = Int.MAX_VALUE,
    textAlign: TextAlign    = TextAlign.Start,
    shadow:   Boolean       = false,
    lineThrough: Boolean    = false,
    includeFontPadding: Boolean = true,
    softWrap: Boolean       = true
) {
    // The shadow is black at 25% alpha, shifted 3 straight down with no blur. Shadow offsets are
    // in pixels, not dp, so the visual distance shrinks on denser screens.
    val textShadow = if (shadow) {
        Shadow(
            color  = BrushFactory.withAlpha(0.25f, ColorPalette.Basics.black),
            offset = Offset(0f, 3f)
        )
    } else {
        null
    }
    // A null decoration and a null shadow leave those style properties unset rather than forcing
    // an explicit "none".
    val decoration = if (lineThrough) TextDecoration.LineThrough else null

    // Turning off includeFontPadding removes the extra space the platform adds above and below the
    // glyphs. This helps tight vertical alignment against icons or other text.
    BasicText(
        text     = text,
        modifier = modifier,
        style    = TextStyle(
            color          = color,
            fontSize       = conf.fontSize,
            fontFamily     = conf.fontFamily,
            letterSpacing  = conf.letterSpacing,
            textDecoration = decoration,
            shadow         = textShadow,
            textAlign      = textAlign,
            lineHeight     = conf.lineHeight,
            platformStyle  = PlatformTextStyle(includeFontPadding = includeFontPadding)
        ),
        overflow = TextOverflow.Ellipsis,
        softWrap = softWrap,
        maxLines = maxLines
    )
}
