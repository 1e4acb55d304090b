package app.feed.action

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.Post

/**
 * Renders the post at each index as a PostCard. The LazyItemScope is not used.
 */
class IndexedItemContent(
    private val items: List<Post>,
    private val screen: InputMode,
) : LazyItemContent {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        screen.PostCard(items[index])
    }
}
