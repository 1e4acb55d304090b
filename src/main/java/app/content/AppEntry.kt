package app.content

import androidx.annotation.DrawableRes
import app.analytics.Analytics
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.UserScreen
import app.home.HomeContext
import com.dalriza.sanatan.R
import java.util.Locale

/**
 * An entry of a category row, found by its short name ([sname]). An entry with a [sheetType] opens
 * that sheet instead of navigating to [route].
 */
enum class AppEntry(
    val sname: String,
    val route: String,
    @DrawableRes val iconRes: Int,
    val sheetType: BottomSheetComponentType? = null
) {
    MUSIC("music", "music", R.drawable.ic_app_music),
    MANTRA("mantra", "mantra", R.drawable.ic_app_mantra),
    BOOKS("books", "books", R.drawable.ic_app_books),
    WALLPAPER("wallpaper", "wallpaper", R.drawable.ic_app_wallpaper),
    STATUS("status", "status", R.drawable.ic_app_status),
    VIDEO_SONGS("videosongs", "videosongs", R.drawable.ic_app_videosongs),
    RINGTONE("ringtone", "ringtone", R.drawable.ic_app_ringtone),
    CALENDAR("calendar", "calendar", R.drawable.ic_app_calendar),
    RASHI("rashi", "rashi", R.drawable.ic_app_rashi),
    GYAN("gyan", "gyan", R.drawable.ic_app_gyan),
    REELS("reels", "reels", R.drawable.ic_app_reels),
    SAMUH("samuh", "samuh", R.drawable.ic_app_samuh),
    VIP("vip", "vip", R.drawable.ic_app_vip);

    /** Runs the click of the entry (navigation or sheet, then the "<NAME>_CLICKED" event). */
    fun launch(home: HomeContext) {
        if (sheetType == null) {
            UserScreen.navigateToScreen(home, route)
        } else {
            home.setDisplayMode(sheetType)
        }
        // Locale.ROOT keeps event names the same on every device locale: MUSIC_CLICKED.
        Analytics.instance.track(name.uppercase(Locale.ROOT) + "_CLICKED")
    }

    companion object {
        fun fromSname(sname: String): AppEntry? = entries.firstOrNull { it.sname == sname }
    }
}
