/*
 * Adapts a post list to the lazy-row item lambda by index, drawing each post with the screen's
 * PostCard.
 */
package app.feed.action

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.HomeContext
import com.dalriza.sanatan.data.Post

class IndexedItemContent(
    private val items: List<Post>,
    private val screen: HomeContext,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        screen.PostCard(items[index])
    }
}
