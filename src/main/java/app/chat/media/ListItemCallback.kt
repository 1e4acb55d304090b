package app.chat.media

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import app.database.ColorPalette
import com.dalriza.sanatan.R

/** A message's delivery status: its icon and its tint on a plain and on a highlighted bubble. */
enum class ListItemCallback(@DrawableRes val iconRes: Int, val tint: Color, val selectedTint: Color) {
    SENT(R.drawable.ic_tick, ColorPalette.Basics.smoke, ColorPalette.Brand.primary)
}
