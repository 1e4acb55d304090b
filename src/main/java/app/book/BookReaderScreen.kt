package app.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repository.PostRepository
import app.sheets.SheetTypes
import app.ui.screens.SecondaryActionButton
import app.topbar.getMainTopBar
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.OverlayComposables
import app.ui.screens.ScreenState
import app.bottomsheet.SheetSlot
import app.ui.screens.TopBar
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import com.dalriza.sanatan.data.Post

/**
 * Reader screen for a single post. The post is fixed when the screen is built.
 */
class BookReaderScreen(
    state: ScreenState,
    userContext: UserContext,
    val post: Post
) : UserScreen(state, userContext) {

    /**
     * These getters build new lists and components on every access.
     */
    override val headerItems: List<BackgroundComponent>
        get() = listOf(BackgroundComponent(background = SplitBackgroundHolder.background))

    override val footerItems: List<BottomSheetComponent>
        get() = listOf(BottomSheetComponent(SheetTypes.reader, { ReaderSheetContent(this@BookReaderScreen) }))

    override val bottomItems: List<SheetSlot>
        get() = listOf(SheetSlot(contentLambda = { ReaderPageContent(this@BookReaderScreen) }))

    override val overlayItems: List<TopBarComponent>
        get() = listOf(
            TopBarComponent(contentLambda = {
                TopBar(
                    navigation = getMainTopBar { goBack() },
                    actions = listOf(SecondaryActionButton(0x7f0801d0) { openMenu() })
                )
            })
        )

    companion object Companion {
        @Composable
        fun showBookReader(user: UserContext, postId: String) {
            val screen = OverlayComposables.rememberViewModel("BookReader")
            val postLiveData = remember { PostRepository.getPostById(postId) }
            val loadedPost by postLiveData.observeAsState(null)
            val post = remember(loadedPost) { loadedPost }
            // Nothing is shown until the post has loaded.
            if (post != null) {
                // The remember has no key, so the screen keeps the first loaded post. Later
                // emissions for the same id do not replace it.
                val readerScreen = remember { BookReaderScreen(state = screen, userContext = user, post = post) }
                readerScreen.Content()
            }
        }
    }
}
