/*
 * Route handler that ignores its scope and back-stack entry and shows the wallpaper main screen
 * for the navigator.
 */
package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import app.wallpaper.WallpaperMainScreen
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope

class SimpleRoute(val navigator: UserContext) {

    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        WallpaperMainScreen.launcher.show(navigator)
    }
}
