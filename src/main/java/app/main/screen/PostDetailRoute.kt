package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.UserContext
import app.wallpaper.WallpaperPageScreen
import f4.e_2
import s0.i_2

class PostDetailRoute(val navigator: UserContext) : @Composable i_2.(e_2) -> Unit {
    @Composable
    override fun invoke(scope: i_2, entry: e_2) {
        // Missing arguments become empty strings, never null, so the wallpaper page always
        // receives non-null values.
        val postId = entry.D.a()?.getString("postId").orEmpty()
        val godName = entry.D.a()?.getString("godName").orEmpty()

        WallpaperPageScreen.launcher.show(navigator, godName, preferredPostId = postId)
    }
}
