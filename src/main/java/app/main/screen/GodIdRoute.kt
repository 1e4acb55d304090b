package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import app.wallpaper.GodProfileScreen
import f4.e_2
import s0.i_2

class GodIdRoute(val navigator: UserContext) : @Composable i_2.(e_2) -> Unit {

    @Composable
    override fun invoke(scope: i_2, entry: e_2) {
        // A missing "god_id" argument becomes the literal "DEFAULT" rather than null.
        val godId = entry.D.a()?.getString("god_id") ?: "DEFAULT"
        GodProfileScreen.show(navigator, godId)
    }
}
