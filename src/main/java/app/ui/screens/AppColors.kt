package app.ui.screens

import androidx.compose.ui.text.font.FontFamily

/**
 * Holds a text style as font family, size and line height. Every value passes through A1.X_2.q.
 */
class AppColors(
    val fontFamily: FontFamily,
    val fontSize: Long,
    val lineHeight: Long
) {
    val letterSpacing: Long

    /**
     * Letter spacing is not a constructor argument, so every style gets the same q(0) value.
     */
    init {
        val zero = A1.X_2.q(0)
        this.letterSpacing = zero
    }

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
         * Runs once, when the companion is first used. Size and line height are paired per style,
         * for example titleMedium is 20 with 26, labelMedium is 12 with 14. VoiceTextBody uses
         * these two for the prompt and its second line.
         */
        init {
            // Where line height equals size, as in display, headline, labelSmallStyle and
            // labelTiny, lines get no extra leading.
            val fontFamily = AppFonts.display
            val size = A1.X_2.q(24)
            val lineHeight = A1.X_2.q(24)
            display = AppColors(fontFamily, size, lineHeight)
            val fontFamily2 = AppFonts.display
            val size2 = A1.X_2.q(28)
            val lineHeight2 = A1.X_2.q(32)
            displayMedium = AppColors(fontFamily2, size2, lineHeight2)
            val fontFamily3 = AppFonts.display
            val size3 = A1.X_2.q(32)
            val lineHeight3 = A1.X_2.q(48)
            displayLarge = AppColors(fontFamily3, size3, lineHeight3)
            val fontFamily4 = AppFonts.body
            val size4 = A1.X_2.q(28)
            val lineHeight4 = A1.X_2.q(28)
            headline = AppColors(fontFamily4, size4, lineHeight4)
            AppColors(AppFonts.body, A1.X_2.q(20), A1.X_2.q(20))
            val fontFamily5 = AppFonts.title
            val titleSize = A1.X_2.q(22)
            val lineHeight5 = A1.X_2.q(28)
            title = AppColors(fontFamily5, titleSize, lineHeight5)
            val fontFamily6 = AppFonts.title
            val titleMediumSize = A1.X_2.q(20)
            val lineHeight6 = A1.X_2.q(26)
            titleMedium = AppColors(fontFamily6, titleMediumSize, lineHeight6)
            val fontFamily7 = AppFonts.title
            val size5 = A1.X_2.q(18)
            val lineHeight7 = A1.X_2.q(24)
            titleSmall = AppColors(fontFamily7, size5, lineHeight7)
            val fontFamily8 = AppFonts.label
            val size6 = A1.X_2.q(16)
            val lineHeight8 = A1.X_2.q(20)
            labelXL = AppColors(fontFamily8, size6, lineHeight8)
            val fontFamily9 = AppFonts.label
            val size7 = A1.X_2.q(14)
            val lineHeight9 = A1.X_2.q(20)
            labelLarge = AppColors(fontFamily9, size7, lineHeight9)
            val fontFamily10 = AppFonts.label
            val size8 = A1.X_2.q(12)
            val lineHeight10 = A1.X_2.q(14)
            labelMedium = AppColors(fontFamily10, size8, lineHeight10)
            val fontFamily11 = AppFonts.label
            val size9 = A1.X_2.q(11)
            val lineHeight11 = A1.X_2.q(13)
            label = AppColors(fontFamily11, size9, lineHeight11)
            val fontFamily12 = AppFonts.label
            val size10 = A1.X_2.q(9)
            val lineHeight12 = A1.X_2.q(9)
            labelSmallStyle = AppColors(fontFamily12, size10, lineHeight12)
            val fontFamily13 = AppFonts.label
            val size11 = A1.X_2.q(6)
            val lineHeight13 = A1.X_2.q(6)
            labelTiny = AppColors(fontFamily13, size11, lineHeight13)
            val fontFamily14 = AppFonts.body
            val size12 = A1.X_2.q(16)
            val lineHeight14 = A1.X_2.q(22)
            body = AppColors(fontFamily14, size12, lineHeight14)
            val fontFamily15 = AppFonts.body
            val size13 = A1.X_2.q(14)
            val lineHeight15 = A1.X_2.q(18)
            subtitle = AppColors(fontFamily15, size13, lineHeight15)
            val fontFamily16 = AppFonts.body
            val size14 = A1.X_2.q(12)
            val lineHeight16 = A1.X_2.q(14)
            caption = AppColors(fontFamily16, size14, lineHeight16)
        }
    }
}
