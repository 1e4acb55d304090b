/*
 * Draws one category chip. Tapping it starts a coroutine that animates the shared pager to this
 * chip's index. The chip is drawn as selected while the pager's current page equals that index.
 */
package app.chat.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.database.noRippleClickable

class CategoryChipRenderer(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val categories: List<Pair<String, Int>>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        Box(
            modifier = Modifier.Companion
                .noRippleClickable {
                    scope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
        ) {
            val (name, iconRes) = categories[index]
            // Selection is read from currentPage, so the highlight moves as the pager settles on a
            // new page.
            GifLabel(name, iconRes, pagerState.currentPage == index)
        }
    }
}
