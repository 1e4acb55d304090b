/*
 * Logs a wallpaper click with the post id, then navigates to a route built from the god's name and
 * that post id.
 */
package app.wallpaper

import app.analytics.Analytics
import com.dalriza.sanatan.data.Post

internal class WallpaperClickAction(
    private val screen: GodProfileScreen,
    private val post: Post,
) : () -> Unit {
    override fun invoke() {
        Analytics.instance.log("GOD_WALLPAPER_CLICKED", mapOf("post_id" to post._id))
        screen.navigate("wallpaper/${screen.post.name()}/${post._id}") {}
    }
}
