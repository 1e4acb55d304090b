/*
 * Filters the statuses in the user's language by the typed text and lists the matches. The screen
 * keeps the query in searchText. The sheet slot observes the repository's posts, recomputes the
 * matches when the post list or the trimmed query changes, and renders each match through
 * StatusItem. StatusItem builds a navigation route from the post's first tag and its id.
 */
package screen.status

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.SearchTextField
import com.dalriza.sanatan.data.Post

/**
 * The status search (route "status/search"): the statuses (mtype 4001) whose name or god tags
 * hold the typed text; a tap opens the status in its god's feed.
 */
class StatusSearchScreen(
    state: ScreenState,
    userContext: UserContext,
) : UserScreen(state, userContext)
{
    /**
     * Kept on the instance rather than in the slot, so the query lasts as long as the remembered
     * screen.
     */
    val searchText: MutableState<String> = mutableStateOf("")

    override fun getBottomItems() = listOf(SheetSlot {
        // The LiveData is remembered without a key, so it keeps the language read on first
        // composition; the list is empty until posts arrive.
        val all by remember { PostRepo.getPostsByLang(userContext.user.lang, 4001) }.observeAsState(emptyList())
        // Trimmed, so "  abc " matches like "abc"; an all-blank query yields an empty list rather
        // than every post.
        val query = searchText.value.trim()
        val found = remember(all, query) {
            if (query.isEmpty()) emptyList()
            else all.filter { post ->
                val dfile = post.dfile
                // Null dfile names are dropped and the status tags are added; a case-insensitive
                // substring hit on any of them keeps the post.
                listOfNotNull(dfile?.dname, dfile?.ename, dfile?.name).plus(post.statusExtra()?.tags ?: emptyList())
                    .any { it.contains(query, ignoreCase = true) }
            }
        }
        Column(Modifier.fillMaxWidth()) {
            SearchTextField(searchText.value, onChange = { searchText.value = it })
            LazyColumn {
                items(found) { StatusItem(this@StatusSearchScreen, it) }
            }
        }
    })

    companion object {
        @Composable
        fun Content(userContext: UserContext) {
            val state = rememberScreenState("StatusSearchScreen")
            // Remembered, so the typed text outlives recomposition.
            remember { StatusSearchScreen(state, userContext) }.Content()
        }
    }
}

/** A status in a list: its name; a tap opens it among its god's statuses. */
@Composable
fun StatusItem(screen: UserScreen, post: Post) {
    // A post without tags gets an empty god segment, giving a route of the form "status//<id>".
    val godName = post.statusExtra()?.tags?.firstOrNull() ?: ""
    Box(Modifier.fillMaxWidth().clickable { screen.navigate("status/$godName/${post._id}") {} }.padding(horizontal = 24.dp, vertical = 12.dp)) {
        DText(post.dname(), AppColors.subtitle)
    }
}
