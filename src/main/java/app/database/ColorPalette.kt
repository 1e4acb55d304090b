package app.database

import androidx.compose.ui.graphics.Color

/**
 * Colours are 0xAARRGGBB; the top byte is alpha, so 0xFF is opaque.
 */
object ColorPalette {
    val orange = Color(0xFFFFA726)
    val green = Color(0xFF66BB6A)
    val red = Color(0xFFEF5350)
    /**
     * All bits zero, which is fully transparent black.
     */
    val transparent = Color(0)
    /**
     * Alpha 0x44 is about 27% opacity.
     */
    val shadowLight = Color(0x44222222)
    val overlayGray = Color(0x55777777)
    val scrim = Color(0x80222222)
    val gold = Color(0xFFF0AF17)
    val paleYellow = Color(0xFFFFFFC5)

    init {
        // Unused palette entry
        Color(0xFF966A02)
    }

    val darkGold = Color(0xFFB07E08)
    val cream = Color(0xFFFAF3DE)
    val baseColor = Color.White
    val rust = Color(0xFFD74112)
    val brightOrange = Color(0xFFFF7A0E)
    val peach = Color(0xFFFFF1E6)
    /**
     * Alias of Basics.black; changing Basics.black changes this too.
     */
    val primaryBlack = Basics.black
    /**
     * Alpha 0x08 is about 3%, so this is barely visible.
     */
    val faintGray = Color(0x08AAAAAA)
    val ivory = Color(0xFFFCFFDC)
    val primaryWhite = Basics.white
    /**
     * Default colour of body text: near-black charcoal, readable on the light surfaces.
     */
    val textColor = Basics.charcoal

    object Accents {
        /**
         * Same value as Tones.orange500, the accent of the brushes.
         */
        val cursor = Color(0xFFFF7A0E)
        val link = Color(0xFF1565C0)
    }

    object Brand {
        /**
         * Same value as Tones.orange500.
         */
        val primary = Color(0xFFFF7A0E)
    }

    object ErrorTones {
        init {
            // Unused palette entries
            Color(0xFFFCEEEE)
            Color(0xFFF9DEDC)
            Color(0xFFF2B8B5)
            Color(0xFFEC928E)
            Color(0xFFE46962)
        }

        val main = Color(0xFFDC362E)

        init {
            // Unused palette entries
            Color(0xFFB3261E)
            Color(0xFF8C1D18)
            Color(0xFF601410)
            Color(0xFF410E0B)
        }
    }

    object Basics {
        val white = Color(0xFFFFFFFF)
        val black = Color(0xFF000000)
        val charcoal = Color(0xFF1C1C1C)
        val slate = Color(0xFF2D2D2D)
        val graphite = Color(0xFF383838)
        val steel = Color(0xFF4F4F4F)
        val silver = Color(0xFF666666)
        val smoke = Color(0xFF7E7E7E)
        val mist = Color(0xFF959595)
        val fog = Color(0xFFACACAC)
        val pearl = Color(0xFFC3C3C3)
        val frost = Color(0xFFF1F1F1)
        /**
         * Same value as white.
         */
        val snow = Color(0xFFFFFFFF)
        val gray = Color(0xFF9E9E9E)
        val muted = Color(0xFF8A8A8A)
        /**
         * Light grey border of fields and cards.
         */
        val outline = Color(0xFFDADADA)
        /**
         * Off-white fill of fields and sheets; charcoal text stays readable on it.
         */
        val surface = Color(0xFFF7F7F7)
        val paper = Color(0xFFFFFFFF)
        val sky = Color(0xFF4FA3E0)
        /**
         * Dark enough for paper-coloured text on it.
         */
        val sage = Color(0xFF5B7F5B)
        val mint = Color(0xFF3EB489)
        val charcoalLight = Color(0xFF3A3A3A)
    }

    object Tones {
        val lightPeach = Color(0xFFFFE4CF)
        val navy = Color(0xFF1F3250)

        init {
            // Unused palette entries
            Color(0xFF264067)
            Color(0xFF2D4D7E)
        }

        val denim = Color(0xFF335A95)
        val cobalt = Color(0xFF2F5DA8)
        /**
         * Light aqua; dark text stays readable on it.
         */
        val aqua = Color(0xFFB2EBF2)
        /** Background of the ad cards' top half. */
        val paleBlue = Color(0xFFE3F2FD)
        val outline = Color(0xFFD0D7E2)
        /**
         * Same value as lightPeach.
         */
        val orange100 = Color(0xFFFFE4CF)
        val orange200 = Color(0xFFFFCA9F)
        val orange300 = Color(0xFFFFA256)
        val orange400 = Color(0xFFFF8E32)
        /**
         * Same value as brightOrange and used by the accent brushes.
         */
        val orange500 = Color(0xFFFF7A0E)

        init {
            // Unused palette entry
            Color(0xFFB24000)
        }
    }
}
