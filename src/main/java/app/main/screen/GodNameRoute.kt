/*
 * Route handler that opens the wallpaper grid screen for the godName argument of the back-stack
 * entry.
 */
package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import app.wallpaper.WallpaperGridScreen
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope

class GodNameRoute(val navigator: UserContext) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Missing arguments or key yield an empty name, which is still passed on.
        val godName = entry.arguments?.getString("godName").orEmpty()

        WallpaperGridScreen.launcher.show(navigator, godName)
    }
}
