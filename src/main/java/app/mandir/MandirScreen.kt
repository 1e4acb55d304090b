/*
 * Defines the mandir detail screen as a UserScreen whose content is a single bottom sheet slot
 * running MandirContent; its header and overlay lists are empty. The companion's Content looks the
 * post up by id in the repository and shows a spinner until it arrives. Once the post is there, it
 * builds the screen a single time and renders the animated banner before the screen content.
 */
package app.mandir

import app.bottomsheet.BackgroundComponent
import app.bottomsheet.MainScope
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.repo.PostRepo
import app.ui.screens.spinnerDemo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.Post

class MandirScreen(
    state: ScreenState,
    userContext: UserContext,
    val post: Post,
) : UserScreen(state, userContext) {

    override fun getHeaderItems(): List<BackgroundComponent> = emptyList()

    override fun getBottomItems(): List<SheetSlot> {
            // The lambda captures this screen, and the slot calls it with a new MainScope each
            // time it composes.
            val contentComponent: @Composable MainScope.() -> Unit = { MandirContent(mandirScreen = this@MandirScreen) }
            return listOf(SheetSlot { contentComponent(MainScope()) })
        }

    override fun getOverlayItems(): List<TopBarComponent> = emptyList()

    companion object host {
        @Composable
        fun Content(userContext: UserContext, id: String) {
            val state = OverlayComposables.rememberViewModel("MandirScreen")
            val post: Post? by remember {
                PostRepo.shared.getPostById(id)
            }.observeAsState(null)
            // Shows a spinner until the post has loaded
            post?.also { dfile ->
                val mandirScreen = remember { MandirScreen(state, userContext, dfile) }
                OverlayComposables.renderAnimatedBanner()
                mandirScreen.Content()
            } ?: spinnerDemo()
        }
    }
}
