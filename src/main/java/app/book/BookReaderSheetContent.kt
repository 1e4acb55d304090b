/*
 * Builds the share sheet for the current book once it has loaded, with its display name and a link
 * ending in its id.
 */
package app.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repo.PostRepo
import app.bottomsheet.BottomSheetScope
import app.minelia.ShareContent

class BookReaderSheetContent(private val viewModel: BookViewModel) {
    @Composable
    operator fun invoke(scope: BottomSheetScope) {
        // With no key, the book is looked up once, so a later bookId change is not picked up.
        val currentBookLive = remember { PostRepo.getPostById(viewModel.bookId) }
        val currentBook = currentBookLive.observeAsState()
        val shareText = "${currentBook.value?.dname()} https://books.example/b/${viewModel.bookId}"
        val book = currentBook.value
        if (book != null) {
            ShareContent(
                viewModel.userContext.user.lang,
                shareText, null, ShareOnShare(viewModel, book), ShareOnClose(viewModel)
            )
        }
    }

}
