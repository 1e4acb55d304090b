package app.content

/**
 * Banner filtering: only banners of these types are shown on the home page.
 */
enum class Filters {
    DEFAULT;

    companion object {
        /** Banner dtypes the home banner list knows how to open (see BannerList). */
        @JvmField
        val ALLOWED_DTYPES: Set<String> =
            setOf("STATUS", "WALLPAPER", "GYAN", "VIDEO_SONGS", "BOOK", "PBOOK", "MANTRA", "VIP")
    }
}
