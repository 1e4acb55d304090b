/*
 * Defines two fixed bubble styles, each pairing a colour with a horizontal alignment: Primary sits
 * at the start and Secondary at the end.
 */
package app.chat.media

import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.database.ColorPalette

sealed class TintedStyle(val color: Color, contentAlignment: Alignment, val alignment: Alignment.Horizontal) {
    @Immutable
    data object Primary: TintedStyle(color = ColorPalette.Basics.snow, contentAlignment = Alignment.CenterStart, alignment = Alignment.Start)

    @Immutable
    data object Secondary: TintedStyle(color = ColorPalette.Basics.pearl, contentAlignment = Alignment.CenterEnd, alignment = Alignment.End)
}
