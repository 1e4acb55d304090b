/*
 * Shows the reader header and, once the current book and post have both loaded, the reader body; a
 * null post starts a download, and each book and post pair is saved as the reading position and
 * logged as a view.
 */
package app.book

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.reader.ReaderHeader
import app.repo.PostRepo
import app.bottomsheet.MainScope
import com.dalriza.sanatan.data.Post

class BookReaderContent(private val viewModel: BookViewModel) {
    @Composable
    operator fun invoke(scope: MainScope) {
        // Keyed on the id, so the LiveData is fetched again only when the current book id changes.
        val currentBookLive = remember(viewModel.currentBookId.value) {
            PostRepo.getPostById(viewModel.currentBookId.value)
        }
        val currentBook = currentBookLive.observeAsState(null)
        val currentPostLive = remember(viewModel.currentPostId.value) {
            PostRepo.getPostById(viewModel.currentPostId.value)
        }
        val currentPost = currentPostLive.observeAsState(Post.DUMMY_POST)
        // Reruns on every new post value; the dummy initial value never downloads, only an emitted
        // null does.
        LaunchedEffect(currentPost.value) {
            BookReaderPostLoader(currentPost, viewModel).invoke()
        }
        val oldPost = currentBook.value
        val newPost = currentPost.value
        Column {
            ReaderHeader(viewModel)
            if (oldPost != null && newPost != null && newPost != Post.DUMMY_POST) {
                LaunchedEffect(oldPost, newPost) {
                    BookReaderPostChange(viewModel, oldPost, newPost).invoke()
                }
                BookReaderView(viewModel, oldPost, newPost)
            }
        }
    }

}
