/*
 * Supplies the reader's screen slots. These are a background, the reader content as the bottom
 * slot, a footer share sheet registered under SheetTypes.reader, and a top bar with back and
 * share. currentBookId and currentPostId are Compose state, so code such as NextChapterButton
 * switches the chapter by assigning currentPostId without rebuilding the model. The share icon
 * opens the footer sheet through setDisplayMode, and ShareOnClose closes it again by setting NONE.
 */
package app.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.MainScope
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.icons.BackIcon
import app.navigation.NavigateBack
import app.repo.PostActionRepo
import app.screens.TopBar
import app.sheets.SheetTypes
import app.ui.screens.SecondaryActionButton
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post

/**
 * The chapter reader of books/reader/{bookId}/{subBookId}/{postId}: the part [currentBookId] of
 * book [bookId] open at chapter [currentPostId]. The part's extra maps its chapter ids to their
 * names, in reading order.
 */
class BookViewModel(
    state: ScreenState,
    userContext: UserContext,
    val bookId: String,
    subBookId: String,
    postId: String
) : UserScreen(state, userContext) {

    /**
     * Start from the route's sub-book and chapter; later reads in the reader content pick up any
     * change through recomposition.
     */
    val currentBookId = mutableStateOf(subBookId)
    val currentPostId = mutableStateOf(postId)
    val userId: Long
        /**
         * The renamed JVM getter avoids a clash with the inherited getUserId() method, which it
         * simply returns.
         */
        @JvmName("readerUserId") get() = getUserId()

    override fun getHeaderItems(): List<BackgroundComponent> =
        listOf(BackgroundComponent(content = SplitBackgroundHolder.background))

    override fun getBottomItems(): List<SheetSlot> =
        listOf(SheetSlot { BookReaderContent(this@BookViewModel)(MainScope()) })

    override fun getFooterItems(): List<BottomSheetComponent> =
        listOf(BottomSheetComponent(SheetTypes.reader) { BookReaderSheetContent(this@BookViewModel)(this) })

    override fun getOverlayItems(): List<TopBarComponent> = listOf(TopBarComponent {
        // The share action only opens the footer sheet registered under SheetTypes.reader; the
        // share itself happens inside that sheet.
        TopBar(
            navigationIcon = BackIcon(NavigateBack(this@BookViewModel)),
            actions = listOf(SecondaryActionButton(R.drawable.ic_share) { setDisplayMode(SheetTypes.reader) })
        )
    })

    companion object {
        @Composable
        fun show(userContext: UserContext, bookId: String, subBookId: String, postId: String) {
            // Screen state is kept under the "BookReader" key. The model is rebuilt only when an
            // argument changes, so recompositions reuse the same model and its chapter state.
            val state = OverlayComposables.rememberViewModel("BookReader")
            val screen = remember(userContext, bookId, subBookId, postId) {
                BookViewModel(state, userContext, bookId, subBookId, postId)
            }
            screen.Content()
        }
    }
}

/**
 * A share from the reader's share sheet counts as a share of the book.
 */
class ShareOnShare(private val viewModel: BookViewModel, private val book: Post) : () -> Unit {
    override fun invoke() = PostActionRepo.instance.sharePost(viewModel.userContext.user, book)
}

/**
 * Closes the reader's share sheet.
 */
class ShareOnClose(private val viewModel: BookViewModel) : () -> Unit {
    override fun invoke() = viewModel.setDisplayMode(BottomSheetComponentType.NONE)
}
