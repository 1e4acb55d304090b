/*
 * Route handler that ignores its scope and back-stack entry and shows the music screen for the
 * navigator.
 */
package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import app.music.MusicScreen
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope

class GenericRoute(val navigator: UserContext) {

    @Composable
    fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MusicScreen.show(navigator)
    }
}
