/*
 * One sheet option: label, text color (default charcoal), tap action.
 */
package app.bottomsheet

import androidx.compose.ui.graphics.Color
import app.database.ColorPalette

data class DialogOption(
    val label: String,
    val color: Color = ColorPalette.Basics.charcoal,
    val onClick: () -> Unit
)
