package app.main.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.bottomsheet.UserContext
import app.wallpaper.ParamBhaktScreen

/**
 * Body of the "parambhakt/{godId}" route (the god's Param Bhakts) and, with [buyEnabled], of
 * "parambhaktbuy/{godId}" (the same page opened at its buy page).
 */
class ParamBhaktRoute(val navigator: UserContext, val buyEnabled: Boolean) {
    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val godId = entry.arguments?.getString("godId").orEmpty()
        ParamBhaktScreen.Companion.Launcher.content(navigator, godId, buyEnabled)
    }
}
