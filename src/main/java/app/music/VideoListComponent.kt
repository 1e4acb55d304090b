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
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.BottomSheetScope
import app.bottomsheet.CoreScreen
import screen.MainComponent
import screen.ScreenSection
import screen.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import screen.rememberViewModel
import share.ShareContent
import share.logTag
import app.ui.screens.SelectableItem
import viewmodel.MainViewModel
import vip.createVipSheet

/**
 * list holds post ids. currentIndex is shared between the top bar and the list sheet, so a
 * selection in one updates the other.
 */
class VideoListComponent(
    state: ScreenState,
    userContext: UserContext?,
    val list: List<String>,
    val currentIndex: MutableState<Int>
) : CoreScreen(state, userContext) {

    /**
     * Each sheet is looked up by its type key; videoListKey and logTag choose the list and share
     * sheets.
     */
    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            createVipSheet(this, "videosongs", 2),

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
            composable = {
                VideoListViewer(this@VideoListComponent)
            }
        ))
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                // getOrNull makes an index outside the list give null instead of throwing.
                val currentSongKey = list.getOrNull(currentIndex.value)

                // Keyed on the song key, so a new query starts only when the selected song
                // changes, not on every recomposition.
                val currentPostLiveData = remember(currentSongKey) {
                    PostRepo.shared
                        .getPostById(currentSongKey ?: "")
                }
                val currentPost by currentPostLiveData.observeAsState()

                // The title stays blank until the post arrives.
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
                PostRepo.shared
                    .getPostsByIds(list)
                    .map { posts -> list.mapNotNull { id -> posts.find { it.get_id() == id } } }
            }
        // Starts empty so the sheet can render before the first emission.
        val songPosts by songPostsLiveData.observeAsState(emptyList())

        PostList(
            this@VideoListComponent,
            songPosts,
            currentIndex.value,
            { currentIndex.value = it }
        )

    }

    @Composable
    private fun BottomSheetScope.ShareSheetContent() {
        // The share sheet renders nothing while postState is null.
        val currentSongPost = postState.value ?: return

        val dynamicUrl = "Listen now on Melodia\n\n${currentSongPost.dname()}\n\n https://share.example/videosongs/${currentSongPost.get_id()}"

        ShareContent(
            state.settings.lang,
            dynamicUrl,
            null,
            { logShare(currentSongPost) },
            { closeSheet() }
        )
    }

    val postState = mutableStateOf<Post?>(null)

    companion object Host {
        @JvmField
        val videoListKey = BottomSheetComponentType("VIDEO_LIST")

        @Composable
        fun Content(userContext: UserContext?) {
            val owner = f.j_2.a_5.current as ComponentActivity
            // Scoped to the activity, so this shares the MainViewModel instance of other
            // composables using the same owner.
            val viewModelSurface = viewModel(
                modelClass = MainViewModel::class,
                viewModelStoreOwner = owner,
                key = null,
                extras = owner.defaultViewModelCreationExtras
            )
            val state = rememberViewModel("VideoMusicPlayer")
            // Starts at the first song each time Content enters composition; remember keeps it
            // across recompositions.
            val currentSongPlayIndexState = remember { mutableStateOf(0) }
            // Rebuilt on every recomposition. The index and ids it reads come from remembered
            // state and the view model, so they carry over.
            VideoListComponent(
                state,
                userContext,
                viewModelSurface.songIds.value,
                currentSongPlayIndexState,
            ).apply {
                // The menu is opened before Content renders the screen.
                openMenu()
            }.Content()
        }
    }
}
