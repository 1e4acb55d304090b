package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import app.wallpaper.WallpaperGridScreen
import f4.e_2
import s0.i_2

class GodNameRoute(val navigator: UserContext) : @Composable i_2.(e_2) -> Unit {
    @Composable
    override fun invoke(scope: i_2, entry: e_2) {
        // A missing "godName" becomes an empty string before it is passed on.
        val godName = entry.D.a()?.getString("godName").orEmpty()

        WallpaperGridScreen.launcher.show(navigator, godName)
    }
}
