/*
 * Shows one post in a landscape viewer. showViewer looks the post up by id and observes a list of
 * posts filtered by the user's language. It drops the current post from that list and builds the
 * screen only once the post has loaded and at least one other post remains. The screen then fills
 * the UserScreen hooks: a bottom slot with the video list, a top bar titled with the post's
 * display name whose icon goes back, and a VIP footer sheet.
 */
package app.gyan.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.SheetSlot
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.repo.PostRepository
import app.ui.screens.MicIconContext
import app.vip.createVipSheet
import com.dalriza.sanatan.data.Post

class LandscapeViewerScreen(
    state: ScreenState,
    userContext: UserContext,
    val post: Post,
    val videos: List<Post>
) : UserScreen(state, userContext) {

    companion object {
        @Composable
        fun showViewer(userContext: UserContext, id: String) {
            val state = OverlayComposables.rememberViewModel("GyanLandscapeViewer")

            // Keyed on id, so a new id starts a fresh lookup; the observed value stays null until
            // the LiveData emits.
            val itemLive = remember(id) { PostRepository.getPostById(id) }
            val item by itemLive.observeAsState(null)

            // The filter runs on each recomposition, so it reruns when either the list or the post
            // changes.
            val videosLive = remember {
                // Remembered without a key, so the query keeps the language the user had at first
                // composition.
                PostRepository.getPostsByLang(userContext.user.lang, 7002)
            }
            val allVideos by videosLive.observeAsState(emptyList())
            val videos = allVideos.filter { it._id != item?._id }

            // Nothing is drawn while the post is null or the filtered list is empty, for example
            // when the list holds only this post.
            item?.let { p ->
                if (videos.isNotEmpty()) {
                    // A new screen object is created on every recomposition that reaches this
                    // point.
                    val screen = LandscapeViewerScreen(state, userContext, p, videos)
                    screen.Content()
                }
            }
        }
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(
            SheetSlot {
                VideoListViewer()
            }
        )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                // Remembered per screen instance, so the back lambda stays the same object across
                // recompositions of the bar.
                val bAction = remember(this@LandscapeViewerScreen) {
                    { goBack() }
                }

                ScreenSection(
                    title = post.dname(),
                    icon = MicIconContext(bAction)
                )
            }
        )
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            createVipSheet("course")
        )
    }
}
