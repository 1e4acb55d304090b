/*
 * Defines a fixed set of text styles, each pairing a font family from AppFonts with a font size
 * and line height, and exposes them as companion properties that screens read by role. The
 * companion's init block builds every style once, on first access to the companion, so AppFonts
 * must be readable by then. Role aliases such as primary and sectionLabel point at the same
 * instances as the base styles. The companion also re-exports colours and colour groups from
 * ColorPalette, so screens can take styles and colours from one place.
 */
package app.ui.screens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.database.ColorPalette

/**
 * Holds a text style as font family, size and line height. Sizes are in sp.
 */
class AppColors(
    val fontFamily: FontFamily,
    val fontSize: TextUnit,
    val lineHeight: TextUnit
) {
    /**
     * Declared without an initializer, so the compiler requires the init block below to assign it
     * before construction finishes.
     */
    val letterSpacing: TextUnit

    /**
     * Letter spacing is not a constructor argument, so every style gets the same 0.sp value.
     */
    init {
        val zero = 0.sp
        this.letterSpacing = zero
    }

    /**
     * Every style val here has no initializer and is assigned in the init block; the aliases
     * further down read those values, so they must stay below that block.
     */
    companion object {
        val display: AppColors
        val displayLarge: AppColors
        val displayMedium: AppColors
        val headline: AppColors
        val title: AppColors
        val titleMedium: AppColors
        val titleSmall: AppColors
        val label: AppColors
        val labelMedium: AppColors
        val labelSmallStyle: AppColors
        val body: AppColors
        val subtitle: AppColors
        val caption: AppColors
        val labelXL: AppColors
        val labelTiny: AppColors
        val labelLarge: AppColors

        /**
         * Display and headline styles keep line height equal to size, 24/24 sp and 28/28 sp,
         * except displayMedium at 28/32 sp and displayLarge at 32/48 sp.
         */
        init {
            val fontFamily = AppFonts.display
            val size = 24.sp
            val lineHeight = 24.sp
            display = AppColors(fontFamily, size, lineHeight)
            val fontFamily2 = AppFonts.display
            val size2 = 28.sp
            val lineHeight2 = 32.sp
            displayMedium = AppColors(fontFamily2, size2, lineHeight2)
            val fontFamily3 = AppFonts.display
            val size3 = 32.sp
            val lineHeight3 = 48.sp
            displayLarge = AppColors(fontFamily3, size3, lineHeight3)
            val fontFamily4 = AppFonts.body
            val size4 = 28.sp
            val lineHeight4 = 28.sp
            headline = AppColors(fontFamily4, size4, lineHeight4)
            AppColors(AppFonts.body, 20.sp, 20.sp)
            // The three title styles step down 22, 20, 18 sp, each with a line height 6 sp above
            // its size (28, 26, 24 sp).
            val fontFamily5 = AppFonts.title
            val titleSize = 22.sp
            val lineHeight5 = 28.sp
            title = AppColors(fontFamily5, titleSize, lineHeight5)
            val fontFamily6 = AppFonts.title
            val titleMediumSize = 20.sp
            val lineHeight6 = 26.sp
            titleMedium = AppColors(fontFamily6, titleMediumSize, lineHeight6)
            val fontFamily7 = AppFonts.title
            val size5 = 18.sp
            val lineHeight7 = 24.sp
            titleSmall = AppColors(fontFamily7, size5, lineHeight7)
            // Label styles fall from 16 sp (labelXL) to 6 sp (labelTiny); the two smallest, at 9/9
            // sp and 6/6 sp, set line height equal to size and so add no extra leading.
            val fontFamily8 = AppFonts.label
            val size6 = 16.sp
            val lineHeight8 = 20.sp
            labelXL = AppColors(fontFamily8, size6, lineHeight8)
            val fontFamily9 = AppFonts.label
            val size7 = 14.sp
            val lineHeight9 = 20.sp
            labelLarge = AppColors(fontFamily9, size7, lineHeight9)
            val fontFamily10 = AppFonts.label
            val size8 = 12.sp
            val lineHeight10 = 14.sp
            labelMedium = AppColors(fontFamily10, size8, lineHeight10)
            val fontFamily11 = AppFonts.label
            val size9 = 11.sp
            val lineHeight11 = 13.sp
            label = AppColors(fontFamily11, size9, lineHeight11)
            val fontFamily12 = AppFonts.label
            val size10 = 9.sp
            val lineHeight12 = 9.sp
            labelSmallStyle = AppColors(fontFamily12, size10, lineHeight12)
            val fontFamily13 = AppFonts.label
            val size11 = 6.sp
            val lineHeight13 = 6.sp
            labelTiny = AppColors(fontFamily13, size11, lineHeight13)
            // Body styles run 16/22, 14/18 and 12/14 sp, for body, subtitle and caption.
            val fontFamily14 = AppFonts.body
            val size12 = 16.sp
            val lineHeight14 = 22.sp
            body = AppColors(fontFamily14, size12, lineHeight14)
            val fontFamily15 = AppFonts.body
            val size13 = 14.sp
            val lineHeight15 = 18.sp
            subtitle = AppColors(fontFamily15, size13, lineHeight15)
            val fontFamily16 = AppFonts.body
            val size14 = 12.sp
            val lineHeight16 = 14.sp
            caption = AppColors(fontFamily16, size14, lineHeight16)
        }

        /**
         * Styles of the sheet and dialog texts: option labels and rows read as body text, the
         * subtitle and the section header as the smaller subtitle and label styles.
         */
        val primary: AppColors = body
        val secondary: AppColors = subtitle
        val sectionLabel: AppColors = labelLarge
        /**
         * Same instance as primary, so both follow any change to body's values.
         */
        val itemLabel: AppColors = body

        /**
         * Colours the screens read next to the styles.
         */
        val linkColor: Color = ColorPalette.Accents.link
        /**
         * Base and Brand hold whole ColorPalette groups, not single colours, so callers reach a
         * colour through them, as in AppColors.Base.white.
         */
        val Base = ColorPalette.Basics
        val Brand = ColorPalette.Brand
    }
}
