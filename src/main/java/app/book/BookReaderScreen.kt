/*
 * Shows one Post as a reader screen by filling the four slot lists a UserScreen asks for: the
 * split background as header, a share sheet as footer, ReaderScreenComponent in the bottom slot
 * and a top bar as overlay. showBookReader is the entry point: it observes the post by id and
 * builds the screen only once the post has arrived. The top bar's action sets the display mode to
 * SheetTypes.reader, the type the footer sheet is registered under, and the sheet's clear callback
 * sets it back to BottomSheetComponentType.NONE.
 */
package app.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repo.PostRepository
import app.sheets.SheetTypes
import app.ui.screens.SecondaryActionButton
import app.topbar.getMainTopBar
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.minelia.ShareContent
import app.repo.PostActionRepo
import app.bottomsheet.MainScope
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.screens.TopBar
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import com.dalriza.sanatan.data.Post

class BookReaderScreen(
    state: ScreenState,
    userContext: UserContext,
    val post: Post
) : UserScreen(state, userContext) {

    override fun getHeaderItems(): List<BackgroundComponent> =
        listOf(BackgroundComponent(content = SplitBackgroundHolder.background))

    /**
     * Registered under SheetTypes.reader, so this sheet is tied to the display mode the top-bar
     * action sets.
     */
    override fun getFooterItems(): List<BottomSheetComponent> =
        listOf(BottomSheetComponent(SheetTypes.reader, { ReaderSheetContent(this@BookReaderScreen) }))

    /**
     * The slot lambda creates a new MainScope each time it runs and passes it to a
     * ReaderScreenComponent built around this screen.
     */
    override fun getBottomItems(): List<SheetSlot> =
        listOf(SheetSlot(content = { ReaderScreenComponent(this@BookReaderScreen).invoke(MainScope()) }))

    override fun getOverlayItems(): List<TopBarComponent> =
        listOf(
            TopBarComponent(content = {
                TopBar(
                    navigationIcon = getMainTopBar { goBack() },
                    actions = listOf(SecondaryActionButton(0x7f0801d0) { setDisplayMode(SheetTypes.reader) })
                )
            })
        )

    companion object Companion {
        @Composable
        fun showBookReader(user: UserContext, postId: String) {
            val screen = OverlayComposables.rememberViewModel("BookReader")
            val postLiveData = remember { PostRepository.getPostById(postId) }
            // observeAsState starts at null, so nothing is drawn until the LiveData delivers a
            // post.
            val loadedPost by postLiveData.observeAsState(null)
            val post = remember(loadedPost) { loadedPost }
            if (post != null) {
                // Built only inside the non-null branch, so the screen never sees a missing post;
                // it shares the remembered state and the given user.
                val readerScreen = remember { BookReaderScreen(state = screen, userContext = user, post = post) }
                readerScreen.Content()
            }
        }
    }
}

/**
 * The pocket book's share sheet: the book's name with its app link; a share counts as a share of
 * the book, and the sheet closes when the share app returns.
 */
@Composable
fun ReaderSheetContent(screen: BookReaderScreen) {
    val post = screen.post
    ShareContent(
        screen.userContext.user.lang,
        "${post.dname()} https://app.example/b/${post._id}",
        onShare = { PostActionRepo.instance.sharePost(screen.userContext.user, post) },
        clear = { screen.setDisplayMode(BottomSheetComponentType.NONE) }
    )
}
