/*
 * Loads a post by id from PostRepo and, once it arrives, shows it as a bottom-sheet user screen.
 * Component watches the repository LiveData, starts a download when the post is absent, and builds
 * a BookScreen2 to render. That instance then supplies the background header, a BookListScreen
 * sheet and a microphone top bar.
 */
package app.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.SheetSlot
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.repo.PostRepo
import app.ui.screens.MicIconContext
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookScreen2(state: ScreenState, userContext: UserContext, val post: Post) :
    UserScreen(state, userContext) {

    companion object {
        @Composable
        fun Component(userContext: UserContext, id: String) {
            val state = rememberViewModel("BookScreen")
            // Post.DUMMY_POST is the value before the LiveData emits, so it means still loading,
            // while null means the repository emitted no post for this id.
            val book by remember { PostRepo.shared.getPostById(id) }.observeAsState(Post.DUMMY_POST)
            book?.let {
                if (it != Post.DUMMY_POST) {
                    BookScreen2(state, userContext, it).Content()
                }
            }
            // Keyed on book, so it reruns on each new emission. Only a null result starts the
            // download on the IO dispatcher, and a later emission of the downloaded post then
            // renders the screen.
            LaunchedEffect(book) {
                if (book == null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        PostRepo.shared.downloadPost(id)
                    }
                }
            }
        }
    }


    override fun getHeaderItems(): List<BackgroundComponent> {
        return listOf(
            BackgroundComponent(content = MantraBackgroundHolder.background)
        )
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(SheetSlot { BookListScreen(this@BookScreen2) })
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                ScreenSection(
                    icon = MicIconContext {
                        toggleRecording()
                    }
                )
            }
        )
    }
}
