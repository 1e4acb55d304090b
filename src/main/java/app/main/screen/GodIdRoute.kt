/*
 * Route handler that opens the god profile screen for the god_id argument of the back-stack entry.
 */
package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import app.wallpaper.GodProfileScreen
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope

class GodIdRoute(val navigator: UserContext) {

    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing argument becomes "DEFAULT"; an empty string passes through.
        val godId = entry.arguments?.getString("god_id") ?: "DEFAULT"
        GodProfileScreen.showGodProfile(navigator, godId)
    }
}
