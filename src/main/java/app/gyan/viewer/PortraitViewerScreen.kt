package app.gyan.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.map
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.ClickAction
import app.bottomsheet.MainComponent
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.prefs.AppPrefs
import app.repo.PostRepository
import app.sheets.ViewerLayout
import app.ui.screens.IconItem
import app.ui.screens.MicIconContext
import app.ui.support.ViewerAction
import app.ui.support.createState
import app.vip.createVipSheet
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post

/**
 * Upright viewer for one course post. currentIndex is owned by the caller's composition, so the
 * selected video survives the screen being rebuilt.
 */
class PortraitViewerScreen(
    state: ScreenState,
    userContext: UserContext,
    val post: Post,
    val videos: List<Post>,
    val currentIndex: MutableState<Int>
) : UserScreen(state, userContext) {
    /**
     * Starts empty; no video is active until one is set.
     */
    val activeVideo = createState<Post?>(null)

    companion object {
        @Composable
        fun showViewer(userContext: UserContext, id: String) {
            val state = OverlayComposables.rememberViewModel("GyanPortraitViewer")

            val itemLive = remember { PostRepository.getPostById(id) }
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
                        // The key is the prefix, a colon and the post id, so post "p1" reads
                        // COURSE_SANATAN_LAST_WATCHED:p1.
                        AppPrefs.sharedPreferences.getString(
                            "COURSE_SANATAN_LAST_WATCHED" + ":" + p._id,
                            ""
                        ).orEmpty()
                    }
                    // Computed once from the first non-empty list; later list changes do not move
                    // the starting index.
                    val cidx = remember { createState(indexOfFirstPost(last, videos)) }

                    val screen = PortraitViewerScreen(state, userContext, p, videos, cidx)
                    // Runs on every recomposition, always before Content draws the screen.
                    screen.openMenu()
                    screen.Content()
                }
            }
        }

        // Type under which the footer registers the video list sheet.
        val VIDEO_LIST = BottomSheetComponentType("VIDEO_LIST")
    }

    override fun getBottomItems(): List<MainComponent> {
        return listOf(
            MainComponent {
                PortraitVideoListViewer(this@PortraitViewerScreen)
            })
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                ScreenSection(
                    title = post.dname(),
                    micIconContext = MicIconContext(
                        remember(this@PortraitViewerScreen) { ClickAction(4, this@PortraitViewerScreen) }),
                    itmes = listOf(
                        IconItem(
                            R.drawable.ic_sort,
                            remember(this@PortraitViewerScreen) { ViewerAction(6, this@PortraitViewerScreen) })
                    ),
                    top = true
                )
            }
        )
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            createVipSheet(this, "course", 6),
            BottomSheetComponent(VIDEO_LIST, @Composable {
                VideoListSheetContent(this@PortraitViewerScreen)
            }),
            BottomSheetComponent(ViewerLayout.SHARE, @Composable {
                ShareSheetContent(this@PortraitViewerScreen)
            }),
        )
    }
}
