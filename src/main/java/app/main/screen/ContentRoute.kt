/*
 * Route handler that ignores its animation scope and back-stack entry and shows the status search
 * screen for the navigator.
 */
package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import screen.status.StatusSearchScreen

class ContentRoute(val navigator: UserContext ) {

    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
         StatusSearchScreen.Content(navigator)
    }
}
