package app.content

import androidx.annotation.DrawableRes
import app.bottomsheet.NegateIntLambda
import app.home.HomeContext
import com.dalriza.sanatan.R

/**
 * A tile of the app grids: the key the page post ("app_page", "app_gyan_page") lists it under, the
 * route it opens and its icon.
 */
enum class AppCategory(val key: String, val route: String, @DrawableRes val iconRes: Int, val gyan: Boolean = false) {
    EMPTY("", "", 0),
    MUSIC("music", "music", R.drawable.ic_app_music),
    MANTRA("mantra", "mantra", R.drawable.ic_app_mantra),
    BOOKS("books", "books", R.drawable.ic_app_books, true),
    WALLPAPER("wallpaper", "wallpaper", R.drawable.ic_app_wallpaper),
    STATUS("status", "status", R.drawable.ic_app_status),
    VIDEO_SONGS("videosongs", "videosongs", R.drawable.ic_app_videosongs, true),
    RINGTONE("ringtone", "ringtone", R.drawable.ic_app_ringtone),
    CALENDAR("calendar", "calendar", R.drawable.ic_app_calendar),
    RASHI("rashi", "rashi", R.drawable.ic_app_rashi),
    GYAN("gyan", "gyan", R.drawable.ic_app_gyan, true),
    REELS("reels", "reels", R.drawable.ic_app_reels, true),
    SAMUH("samuh", "samuh", R.drawable.ic_app_samuh);

    /** Opens the tile's route, popping up to the start destination like the other home links. */
    fun launch(home: HomeContext) {
        home.navigate(route) { NegateIntLambda(0).invoke(this) }
    }

    companion object {
        val byKey: Map<String, AppCategory> = entries.filter { it != EMPTY }.associateBy { it.key }
        val appPageItems: LinkedHashMap<String, AppCategory> = LinkedHashMap(byKey)
        val gyanPageItems: LinkedHashMap<String, AppCategory> =
            LinkedHashMap(byKey.filterValues { it.gyan })
    }
}
