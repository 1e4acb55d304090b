/*
 * Renders the mandir page from the user's "temple_page" post, whose page extra supplies a list of
 * contents. Each content of type "temple_album" becomes a titled row, and other types render
 * nothing. A row's posts come from splitting the content's data on single spaces and fetching
 * those ids from the post repository as LiveData. Tapping a card launches the click logging in the
 * context's scope and then navigates to that post's mandir list route. An empty content list sends
 * two blank-string placeholder contents through the same dispatch.
 */
package app.feed.action

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.home.HomeContext
import app.post.PostView
import app.post.PostViewState
import app.repo.PostRepo
import app.database.throttledClickable as appClickable
import app.bottomsheet.UserScreen
import app.ui.screens.AppColors
import app.ui.screens.DText
import com.dalriza.sanatan.data.MandirContent
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.launch

@Composable
fun HomeContext.MandirAlbumItem(content: MandirContent) {
    Column(modifier = Modifier.fillMaxWidth()) {
        DText(text = content.name, conf = AppColors.title, modifier = Modifier.padding(horizontal = 16.dp))
        TagRow(content.data)
    }
}

@Composable
fun HomeContext.TagRow(data: String) {
    // Keyed on data, so the tag list is split again when data changes for the same composition
    // slot.
    val tagIds = remember(data) { data.split(" ") }
    // The fetch starts again when the tag list changes, and posts stay empty until the returned LiveData emits.
    val postsData = remember(tagIds) { PostRepo.shared.getPostsByIds(tagIds) }
    // Observing here recomposes the row each time the LiveData emits a new list.
    val posts: List<Post> by postsData.observeAsState(emptyList())

    LazyRow(contentPadding = PaddingValues(8.dp)) {
        // No key is passed, so items are tracked by position, and a reordered list reuses card
        // slots by index.
        items(posts) { currentPost ->
            PostCard(currentPost)
        }
    }
}

@Composable
fun HomeContext.PostCard(post: Post) {
    // Remembered per context and post so the lambda survives recomposition. launch returns without
    // waiting for the log, so navigation runs at once; for _id "abc" the route is
    // "mandir/list/abc".
    val onClick: () -> Unit = remember(this, post) { { scope.launch(block = MandirAlbumClickHandler(post)); UserScreen.navigateToScreen(this, "mandir/list/" + post._id) } }

    // Clip comes before the click modifier, so the tap area and its feedback are the rounded 140dp
    // box inside the horizontal padding.
    Box(modifier = Modifier.padding(horizontal = 8.dp).height(140.dp).clip(RoundedCornerShape(16.dp)).appClickable(onClick)) {
        // One view state per post, kept across recompositions of the same post
        val postState = remember(post.rememberId) { PostViewState(post).also { it.embedded = true } }
        PostView(postState)
    }
}

@Composable
fun HomeContext.MandirContentItem(content: MandirContent) {
    // Only "temple_album" is matched; any other type falls through and emits nothing.
    when (content.type) {
        "temple_album" -> MandirAlbumItem(content)
    }
}

@Composable
fun HomeContext.MandirContentList(content: List<MandirContent>) {
    Column(modifier = Modifier) {
        // This branch also runs when the post or its extra is still null, because the caller
        // passes an empty list then.
        if (content.isEmpty()) {
            MandirContentItem(MandirContent(" ", "", "", ""))
            MandirContentItem(MandirContent(" ", "", "", ""))
        } else {
            for (item in content) {
                MandirContentItem(item)
            }
        }
    }
}

@Composable
fun HomeContext.MandirPageContent() {
    Box(modifier = Modifier.fillMaxWidth()) {
        // Null until the user's post is available, which leads to the empty-list fallback below.
        val post = PostRepo.rememberUserPost(userContext.user, "temple_page")
        // The extra is read again only when the post object changes.
        val mandir_extra = remember(post) { post?.mandirPageExtra() }
        MandirContentList(mandir_extra?.content ?: listOf())
    }
}
