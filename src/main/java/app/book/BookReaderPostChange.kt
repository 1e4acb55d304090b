/*
 * Saves the reading position for a book in shared preferences and logs a view of the new post in a
 * background coroutine.
 */
package app.book

import prefs.AppPrefs
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import app.repo.PostActionRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookReaderPostChange(private val viewModel: BookViewModel, private val oldPost: Post, private val newPost: Post) {

    class BookReaderViewTracker(private val viewModel: BookViewModel, private val newPost: Post) {
        suspend operator fun invoke() {
            PostActionRepo.instance.updateNewAction(viewModel.userId, newPost._id, PostEventType.VIEW)
        }
    }

    /**
     * Example: bookId 7 with posts a and b stores key BOOK_REF7 with value a/b; apply writes
     * asynchronously.
     */
    operator fun invoke() {
        // Remember the reading position of this book
        AppPrefs.sharedPreferences.edit().putString(
            "BOOK_REF" + viewModel.bookId,
            oldPost._id + "/" + newPost._id
        ).apply()
        // A fresh IO scope, so the view event is not cancelled when the composable leaves.
        CoroutineScope(Dispatchers.IO).launch {
            BookReaderViewTracker(viewModel, newPost).invoke()
        }
    }
}
