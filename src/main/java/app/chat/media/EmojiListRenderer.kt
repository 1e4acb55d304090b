/*
 * Shows the emoji strings in a lazily built vertical grid whose 44dp columns fill the width, each
 * cell drawn by emojiItem and passing its emoji to selectListener when tapped.
 */
package app.chat.media

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class EmojiListRenderer(
    private val list: List<String>,
    private val selectListener: (String) -> Unit
) {
    @Composable
    fun LazyListAdapter(modifier: @Composable () -> androidx.compose.ui.Modifier) {
        // as many 44dp columns as fit
        LazyVerticalGrid(
            columns = GridCells.Adaptive(44.dp),
            modifier = modifier()
        ) {
            // Each tap lambda looks up list[index] only when it runs.
            items(list.size) { index ->
                emojiItem(list[index], listener = { selectListener(list[index]) })
            }
        }
    }
}
