/*
 * Shows the title of the book the reader's view model points at, as one centred line.
 */
package app.reader

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.book.BookViewModel
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText

/**
 * The reader's header: the name of the book being read.
 */
@Composable
fun ReaderHeader(viewModel: BookViewModel) {
    // Keying remember on bookId builds the LiveData once per book, so recomposition does not query
    // again. Because observeAsState starts at null, the header stays blank until the post arrives.
    val book = remember(viewModel.bookId) { PostRepo.getPostById(viewModel.bookId) }.observeAsState(null)
    DText(
        book.value?.dname() ?: "",
        AppColors.subtitle,
        Modifier.fillMaxWidth().padding(horizontal = 40.dp, vertical = 8.dp),
        maxLines = 1,
        textAlign = TextAlign.Center
    )
}
