package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import f4.e_2
import s0.i_2
import screen.status.StatusLikeScreen

class DetailRoute(val navigator: UserContext) : @Composable i_2.(e_2) -> Unit {
    /**
     * Ignores scope and entry and always shows the status like screen.
     */
    @Composable override fun invoke(scope: i_2, entry: e_2) {
        StatusLikeScreen.factory.show(navigator)
    }
}
