package app.ui.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.focus.FocusState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator
import com.dalriza.sanatan.data.PostWithScore

// Shared function object; `kind` selects which mapping is applied to the argument
internal class ProjectionFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // This only checks the argument's type; any other type throws ClassCastException.
            p1 as FocusState
            Unit
        }

        // Keeps list order; the cast to the element type is unchecked, so a wrong element fails
        // only when read.
        1 -> (p1 as List<PostWithScore>).map { it.post }

        else -> {
            val destination = (p1 as AnimatedContentTransitionScope<*>).targetState.let { it as NavBackStackEntry }.destination as ComposeNavigator.Destination
            // No destination in the hierarchy contributes a value, so the result is always null
            for (node in destination.hierarchy) {
                when (node) {
                    is ComposeNavigator.Destination -> Unit
                    is NavGraph -> Unit
                }
            }
            null
        }
    }
}
