package app.book

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.database.throttledClickable
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import prefs.AppPrefs
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chapter list of a book (books/list/{postId}): the book's card, then one row per part of the
 * book. The book post's extra maps each part's post id to its name.
 */
@Composable
fun BookListScreen(screen: BookScreen2) {
    val parts = remember(screen.post) { runCatching { screen.post.mapExtra() }.getOrDefault(emptyMap()) }
    // Where the reader left this book: "<part id>/<chapter id>" (BookReaderPostChange writes it).
    val savedRef = remember(screen.post) {
        AppPrefs.sharedPreferences.getString("BOOK_REF" + screen.post._id, "") ?: ""
    }
    LazyColumn(Modifier.fillMaxWidth()) {
        item { BookCard(screen) }
        items(parts.entries.toList()) { (partId, name) -> BookListItem(screen, partId, name, savedRef) }
    }
}

/**
 * The book's cover and name at the top of the chapter list.
 */
@Composable
fun BookCard(screen: BookScreen2) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.width(96.dp).aspectRatio(0.6666667f).clip(RoundedCornerShape(8.dp))) {
            viewDfile(remember(screen.post.rememberId) { ViewerContext(screen.post) })
        }
        Spacer(Modifier.size(16.dp))
        DText(screen.post.dname(), AppColors.title, maxLines = 3)
    }
}

/**
 * One part of the book. Its post is fetched (post/online) when it is not stored yet; a tap opens
 * the reader at the saved chapter of this part, or at its first chapter.
 */
@Composable
fun BookListItem(screen: BookScreen2, partId: String, name: String, savedRef: String) {
    // DUMMY_POST until the database answers; null then means the part is not stored.
    val stored = remember(partId) { PostRepo.getPostById(partId) }.observeAsState(Post.DUMMY_POST)
    LaunchedEffect(stored.value) {
        if (stored.value == null) withContext(Dispatchers.IO) { PostRepo.downloadPost(partId) }
    }
    val part = remember(stored) { derivedStateOf { stored.value?.takeIf { it != Post.DUMMY_POST } } }
    val onClick = remember(screen, partId, savedRef) { ReaderOpenTask(savedRef, screen, part) }
    Column(
        Modifier.fillMaxWidth().throttledClickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        DText(name, AppColors.body)
    }
}
