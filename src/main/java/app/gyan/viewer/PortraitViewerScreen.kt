/*
 * Shows one post in a portrait viewer, with a playable list of other posts, a resume position from
 * preferences, and sheets for the list and for sharing. showViewer loads the post, then builds the
 * other-posts list inside LiveData.map. It restores the index of the last watched entry and
 * remembers one PortraitViewerScreen per post and list, which shares that index state. The screen
 * picks the open bottom sheet through setDisplayMode: showShareSheet stores the target in
 * activeVideo before opening SHARE, the top bar's sort button opens VIDEO_LIST, and closeSheet
 * hides both. playNext advances currentIndex only while it is below the last position.
 */
package app.gyan.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.map
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.SheetSlot
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.feed.action.openMenu
import prefs.AppPrefs
import app.repo.PostRepository
import app.repo.PostActionRepo
import app.ui.screens.MicIconContext
import app.ui.screens.SecondaryActionButton
import app.vip.createVipSheet
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post

class PortraitViewerScreen(
    state: ScreenState,
    userContext: UserContext,
    val post: Post,
    val videos: List<Post>,
    val currentIndex: MutableState<Int>
) : UserScreen(state, userContext) {
    /**
     * Post the share sheet acts on; it stays null until showShareSheet sets it.
     */
    val activeVideo = mutableStateOf<Post?>(null)

    companion object {
        @Composable
        fun showViewer(userContext: UserContext, id: String) {
            val state = OverlayComposables.rememberViewModel("GyanPortraitViewer")

            val itemLive = remember(id) { PostRepository.getPostById(id) }
            val item by itemLive.observeAsState(null)

            item?.let { p ->
                val videosLive = remember {
                    PostRepository.getPostsByLang(userContext.user.lang, 7002)
                        .map { list -> list.filter { p._id != it._id } }
                }
                val videos by videosLive.observeAsState(emptyList())
                if (videos.isNotEmpty()) {
                    // Id of the last watched video of this course, empty if none
                    val last = remember {
                        AppPrefs.sharedPreferences.getString(
                            "COURSE_SANATAN_LAST_WATCHED" + ":" + p._id,
                            ""
                        ).orEmpty()
                    }
                    // indexOfPost gets the stored id and the list; its result is held once and
                    // then changed by the screen, not recomputed when the list changes.
                    val cidx = remember { mutableStateOf(indexOfPost(last, videos)) }

                    // Kept across recompositions (a new one per post or list), so activeVideo still
                    // holds the video whose share sheet is open.
                    val screen = remember(p, videos) { PortraitViewerScreen(state, userContext, p, videos, cidx) }
                    // Called on every composition, before Content.
                    screen.openMenu()
                    screen.Content()
                }
            }
        }

        // Type key that ties the sort button in the top bar to the list sheet in the footer.
        val VIDEO_LIST = BottomSheetComponentType("VIDEO_LIST")
        // Type under which the footer registers the share sheet.
        val SHARE = BottomSheetComponentType("SHARE")
    }

    /** Opens the share sheet for [video]. */
    fun showShareSheet(video: Post) {
        activeVideo.value = video
        // The post is stored before the mode switch so the SHARE sheet reads the new value when it
        // renders.
        setDisplayMode(SHARE)
    }

    /** Records the share of [video]. */
    fun shareVideo(video: Post) {
        PostActionRepo.sharePost(userContext.user, video)
    }

    fun closeSheet() {
        // NONE hides whichever sheet is currently shown.
        setDisplayMode(BottomSheetComponentType.NONE)
    }

    /** Moves to the next video when there is one, through the same premium check as a tap. */
    fun playNext() {
        // With 5 videos at index 3 this moves to 4; at index 4 the check 4 < 4 fails and nothing
        // happens.
        if (currentIndex.value < videos.size - 1) setIndex(videos, currentIndex.value + 1)
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(
            SheetSlot {
                VideoListViewer()
            })
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                ScreenSection(
                    title = post.dname(),
                    icon = MicIconContext(
                        remember(this@PortraitViewerScreen) { { goBack() } }),
                    actions = listOf(
                        SecondaryActionButton(
                            R.drawable.ic_sort,
                            remember(this@PortraitViewerScreen) { { setDisplayMode(VIDEO_LIST) } })
                    ),
                    showMenu = true
                )
            }
        )
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            createVipSheet("course"),
            BottomSheetComponent(VIDEO_LIST) {
                // Built with this screen and 0, then invoked with the sheet's receiver; the share
                // sheet below follows the same pattern.
                FaqSheetContent(this@PortraitViewerScreen, 0)(this)
            },
            BottomSheetComponent(SHARE) {
                ShareSheetContent(this@PortraitViewerScreen, 0)(this)
            },
        )
    }
}
