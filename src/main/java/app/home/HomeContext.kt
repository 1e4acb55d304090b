package app.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.content.BannerView
import app.content.showAppPage
import app.feed.action.TitleScreen
import app.feed.action.MandirPageContent
import app.mantra.player.MantraPageScreen
import app.feed.action.TitledPostList
import app.repo.PostRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The home screen: the home and gyan routes compose its extensions (search row, app grid, banners,
 * feed sections, the gyan page).
 */
open class HomeContext(state: ScreenState, userContext: UserContext) : UserScreen(state, userContext) {

    /** Main-thread scope the home sections launch their click work in. */
    val scope: CoroutineScope = MainScope()

    /** The home page: its sections one below the other, scrolled together. */
    override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            TitleScreen()
            BannerView(this@HomeContext)
            showAppPage()
            MantraPageScreen()
            MandirPageContent()
            // The courses (FeedScreen.kt), under the gyan page's title.
            PostRepository.rememberUserPost(userContext.user, "app_gyan_page")?.appPageExtra()?.title?.let { TitledPostList(it) }
        }
    })
}
