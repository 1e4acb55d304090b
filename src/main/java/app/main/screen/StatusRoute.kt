package app.main.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.bottomsheet.UserContext
import screen.status.StatusScreenState

/**
 * Body of the "status" and "status/{godName}/{statusId}" routes: the status feed, or one god's
 * statuses opened at one status.
 */
class StatusRoute(val navigator: UserContext) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // "status" has neither argument: every status, from the first.
        StatusScreenState.Content(navigator, entry.arguments?.getString("godName"), entry.arguments?.getString("statusId"))
    }
}
