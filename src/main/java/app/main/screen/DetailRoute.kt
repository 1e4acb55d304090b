/*
 * Route handler that ignores its scope and back-stack entry and shows the status like screen for
 * the navigator.
 */
package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import screen.status.StatusLikeScreen

class DetailRoute(val navigator: UserContext) {
    @Composable fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        StatusLikeScreen.Content(navigator)
    }
}
