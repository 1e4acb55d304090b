/*
 * Route handler that reads postId and godName from the back-stack entry and opens the wallpaper
 * page screen with that post preferred.
 */
package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import app.wallpaper.WallpaperPageScreen
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope

class PostDetailRoute(val navigator: UserContext) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Either value becomes empty when missing; the screen opens regardless.
        val postId = entry.arguments?.getString("postId").orEmpty()
        val godName = entry.arguments?.getString("godName").orEmpty()

        WallpaperPageScreen.launcher.show(navigator, godName, preferredPostId = postId)
    }
}
