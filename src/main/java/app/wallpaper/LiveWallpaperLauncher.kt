package app.wallpaper

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent

/**
 * Opens the system's live wallpaper picker; the post to show is saved under
 * SANATAN_LIVEWALLPAPER_ID before.
 */
object LiveWallpaperLauncher {
    @JvmStatic
    fun open(context: Context) {
        context.startActivity(Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
