package app.ui.screens

import androidx.compose.ui.text.font.FontFamily

/**
 * Font families of the text styles in [AppColors].
 */
object AppFonts {
    val display: FontFamily = FontFamily.Serif
    val title: FontFamily = FontFamily.SansSerif
    val label: FontFamily = FontFamily.SansSerif
    val body: FontFamily = FontFamily.Default
    val main: FontFamily = FontFamily.Default
}
