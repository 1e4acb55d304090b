/*
 * Downloads the current post in a background IO coroutine when the observed post state is null;
 * otherwise does nothing.
 */
package app.book

import androidx.compose.runtime.State
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repo.PostRepo

class BookReaderPostLoader(private val postState: State<Post?>, private val viewModel: BookViewModel) {

    class BookReaderViewLoader(private val viewModel: BookViewModel) {
        suspend operator fun invoke() {
            // Reads currentPostId when the coroutine runs, not when the null state was seen.
            PostRepo.downloadPost(viewModel.currentPostId.value)
        }
    }

    operator fun invoke() {
        // Fetch the post when it is not available yet
        if (postState.value == null) {
            CoroutineScope(Dispatchers.IO).launch {
                BookReaderViewLoader(viewModel).invoke()
            }
        }
    }
}
