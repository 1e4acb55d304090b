package app.wallpaper

import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.CoreScreen
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.renderOverlay
import app.repo.PostRepo
import app.ui.screens.showSearchBar
import app.vip.eliteBottomSheet
import app.vip.vipBottomSheet
import com.dalriza.sanatan.data.WallpaperPageExtra
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class WallpaperPageScreen(
    state: ScreenState,
    user: UserContext,
    val key: String,
    val title: String,
    val extra: WallpaperPageExtra?,
) : CoreScreen(state, user) {

    companion object {
        val Launcher = Launcher()
    }

    class Launcher {
        @Composable
        fun content(user: UserContext, key: String, title: String) {

            val parenta = renderOverlay("Wallpaper")
            val post = PostRepo.postFor(user.user, "wallpaper_page")
            val extra = post?.wallPaperExtra()
            // Without a page extra, no screen is rendered, but the search bar below still shows.
            extra?.let {
                remember(user.user) {
                    // onInit runs once per remembered instance, which means it runs again whenever
                    // user.user changes.
                    WallpaperPageScreen(parenta, user, key, title, extra).also { it.onInit() }
                }.renderOverlays()
            }
            showSearchBar()
        }
    }

    init {
        mutableStateOf<Any?>(null)
    }

    override fun getBackgroundItems() = listOf(BackgroundComponent {
        Wallpaper()
    })
    override fun getBottomItems() = listOf(createTopBar())
    override fun getSideItems() = listOf(
        vipBottomSheet("wallpaper", 6),
        eliteBottomSheet("wallpaper")
    )
}
