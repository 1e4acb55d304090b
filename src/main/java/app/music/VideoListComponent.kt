/*
 * Builds a video playlist screen over a list of post ids and a shared index into that list. The
 * top bar and the playlist sheet both read currentIndex, so writing it from the playlist or from
 * playNext changes the title and the selected row. Sheets are switched by passing a key to
 * setDisplayMode: videoListKey for the playlist, logTag for sharing, and NONE to hide.
 * Host.Content builds the screen from the activity's view model.
 */
package app.music

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import app.repo.PostRepo
import androidx.compose.ui.platform.LocalContext
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.BottomSheetScope
import app.bottomsheet.UserScreen
import app.repo.PostActionRepo
import app.bottomsheet.SheetSlot as MainComponent
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.minelia.ShareContent
import app.minelia.logTag
import app.ui.screens.SelectableItem
import app.main.screen.MainViewModel
import app.vip.createVipSheet

/**
 * The constructor throws NullPointerException if userContext is null.
 */
class VideoListComponent(
    state: ScreenState,
    userContext: UserContext?,
    val list: List<String>,
    val currentIndex: MutableState<Int>
) : UserScreen(state, userContext!!) {

    override fun getFooterItems(): List<BottomSheetComponent> {
        // shareAction and closeMenu pass these same type keys to setDisplayMode.
        return listOf(
            createVipSheet("videosongs"),

            BottomSheetComponent(
                type = videoListKey,
                content = { BottomSheetContent() }
            ),
            BottomSheetComponent(
                type = logTag,
                content = { ShareSheetContent() }
            )
        )
    }

    override fun getBottomItems(): List<MainComponent> {
        return listOf(MainComponent(
            content = {
                this@VideoListComponent.VideoListViewer()
            }
        ))
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                // getOrNull returns null when the index is outside the list, for example when the
                // list is empty. The lookup then uses an empty id.
                val currentSongKey = list.getOrNull(currentIndex.value)

                // Keyed on the id, so a new LiveData is fetched only when the current song
                // changes, not on every recomposition.
                val currentPostLiveData = remember(currentSongKey) {
                    PostRepo.shared
                        .getPostById(currentSongKey ?: "")
                }
                val currentPost by currentPostLiveData.observeAsState()

                // The title stays empty until the post loads. The first action opens the playlist
                // sheet through closeMenu, and the chevron goes back.
                ScreenSection(
                    currentPost?.dname() ?: "",
                    SelectableItem(2131230872) { closeMenu() },
                    listOf(
                        SelectableItem(R.drawable.ic_chevron_down) { goBack() }
                    ),
                    true
                )
            }
        )
    }

    @Composable
    private fun BottomSheetScope.BottomSheetContent() {

        val songPostsLiveData: LiveData<List<Post>> =
            remember(list) {
                // Reorders the results to follow list and drops ids that have no post. For list
                // [a, b, c] and posts [c, a], the result is [a, c].
                PostRepo.shared
                    .getPostsByIds(list)
                    .map { posts -> list.mapNotNull { id -> posts.find { it._id == id } } }
            }
        val songPosts by songPostsLiveData.observeAsState(emptyList())

        // Picking a row writes currentIndex, which re-keys the top bar's post lookup.
        this@VideoListComponent.PostList(
            songPosts,
            currentIndex.value,
            { currentIndex.value = it }
        )

    }

    @Composable
    private fun BottomSheetScope.ShareSheetContent() {
        // Draws nothing until shareAction has stored a post.
        val currentSongPost = postState.value ?: return

        val dynamicUrl = "Listen now on Melodia\n\n${currentSongPost.dname()}\n\n https://share.example/videosongs/${currentSongPost._id}"

        // The first callback records the share, and the second hides the sheet by setting NONE.
        ShareContent(
            userContext.user.lang,
            dynamicUrl,
            null,
            { logShare(currentSongPost) },
            { setDisplayMode(BottomSheetComponentType.NONE) }
        )
    }

    /**
     * Held as Compose state, so writing it recomposes the share sheet.
     */
    val postState = mutableStateOf<Post?>(null)

    /** The post ids played, in order. */
    val playlist: List<String> get() = list

    /** Moves to the next song when the current one ends; the last song stays. */
    fun playNext() {
        // Example: with three ids, index 1 moves to 2, but index 2 stays because 3 is not below 3.
        if (currentIndex.value + 1 < list.size) currentIndex.value += 1
    }

    /** Opens the share sheet for [post]. */
    fun shareAction(post: Post) {
        // The post is stored before the sheet is switched, so ShareSheetContent finds it instead
        // of returning early.
        postState.value = post
        setDisplayMode(logTag)
    }

    /** Records the share of [post] on the backend. */
    fun logShare(post: Post) {
        PostActionRepo.instance.sharePost(userContext.user, post)
    }

    /** Shows the top bar's actions. */
    fun openMenu() {
        state.isEnabled.value = true
    }

    /** The top bar's list button: opens the playlist sheet. */
    fun closeMenu() {
        setDisplayMode(videoListKey)
    }

    companion object Host {
        @JvmField
        val videoListKey = BottomSheetComponentType("VIDEO_LIST")

        @Composable
        fun Content(userContext: UserContext?) {
            // The cast throws unless a ComponentActivity hosts this composition. The view model is
            // scoped to that activity, so every screen there gets the same instance.
            val owner = LocalContext.current as ComponentActivity
            val viewModelSurface = viewModel(
                modelClass = MainViewModel::class,
                viewModelStoreOwner = owner,
                key = null,
                extras = owner.defaultViewModelCreationExtras
            )
            val state = rememberViewModel("VideoMusicPlayer")
            // Remembered so the index survives recomposition. A new VideoListComponent is built
            // each time Content recomposes, so only this index carries across.
            val currentSongPlayIndexState = remember { mutableStateOf(0) }
            VideoListComponent(
                state,
                userContext,
                viewModelSurface.videoSongIds.value,
                currentSongPlayIndexState,
            ).apply {
                openMenu()
            }.Content()
        }
    }
}
