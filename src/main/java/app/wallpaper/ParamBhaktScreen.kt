package app.wallpaper

import app.bottomsheet.CoreScreen
import app.bottomsheet.NavRoute
import app.bottomsheet.OverlayComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.renderOverlay
import app.repo.PostRepo
import app.vip.eliteBottomSheet
import com.dalriza.sanatan.data.ParamBhaktExtra
import com.dalriza.sanatan.data.Post
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Overlay screen for a single post. It is built only when both the page extra and the live post
 * for the given id exist.
 */
class ParamBhaktScreen(
    state: ScreenState,
    user: UserContext,
    val post: Post,
    val extra: ParamBhaktExtra,
    val buyEnabled: Boolean
) : CoreScreen(state, user) {

    val loading = mutableStateOf(false)

    companion object {
        val Launcher = Launcher()
        val BUY_ROUTE = NavRoute("PARAM_BHAKT_BUY")
    }

    class Launcher {
        @Composable
        fun content(user: UserContext, postId: String, buyEnabled: Boolean) {
            val parenta = renderOverlay("ParamBhakt")

            val post = PostRepo.postFor(user.user, "parambhakt_page")
            val extra = post?.paramBhaktExtra()

            // This is remembered without a key, so the lookup runs once. A later change of postId
            // does not switch the observed post.
            val repo = remember { PostRepo.postById(postId) }
            val livePost by repo.observeAsState(null)
            val postValue = remember(livePost) { livePost }

            // The screen is shown only once both the page extra and the post are available
            if (extra != null && postValue != null) {
                // Keyed on user.user only, so the instance keeps its first post, extra and
                // buyEnabled until the user changes.
                remember(user.user) {
                    ParamBhaktScreen(parenta, user, postValue, extra, buyEnabled)
                }.renderOverlays()
            }
        }
    }

    override fun getBottomItems() = listOf(createTopBar())

    /**
     * The bottom button is tied to BUY_ROUTE and appears only while that route is active.
     */
    override fun getOverlayItems() = listOf(
        OverlayComponent(route = BUY_ROUTE) {
            showBottomButton()
        }
    )

    override fun getSideItems() = listOf(
        eliteBottomSheet("parambhakt")
    )

    override fun getHeaderItems() = listOf(SheetSlot {
        showParamBhaktContent()
    })
}
