/*
 * Draws a filled circle avatar with the upper-cased first character of a name, or "?" for an empty
 * name, in white on a color derived from the name. The two composables differ only in text style,
 * headline versus titleMedium. Both remember the color keyed on the name, so it is recomputed only
 * when the name changes.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.database.ColorPalette.Basics
import app.ui.screens.AppColors
import app.ui.screens.DText

object NameAvatar {

    @Composable
    fun drawNameAvatarAlt(displayName: String) {
        val avatarBackgroundColor = remember(displayName) {
            colorForName(displayName)
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(avatarBackgroundColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            DText(
                text = displayName.firstOrNull()?.uppercaseChar()?.toString() ?: "?",
                conf = AppColors.headline,
                color = Basics.white
            )
        }
    }

    @Composable
    fun drawNameAvatar(displayName: String) {
        val avatarBackgroundColor = remember(displayName) {
            colorForName(displayName)
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(avatarBackgroundColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            DText(
                text = displayName.firstOrNull()?.uppercaseChar()?.toString() ?: "?",
                conf = AppColors.titleMedium,
                color = Basics.white
            )
        }
    }

    // Stable background color derived from the name's hash code
    fun colorForName(name: String): Color {
        // Example: hash 0x00AB12F0 gives r = 0xAB = 171, g = 0x12 = 18 and b = 0xF0 = 240, then
        // 240 % 128 = 112.
        val hash = name.hashCode()
        // Masking with 0xFF keeps each channel non-negative even for a negative hash. Red spans
        // 0..255, while green and blue are limited to 0..127, and equal names always map to the
        // same color.
        val r = (hash shr 16 and 0xFF) % 256
        val g = (hash shr 8 and 0xFF) % 128
        val b = (hash and 0xFF) % 128

        return Color(android.graphics.Color.rgb(r, g, b))
    }
}
