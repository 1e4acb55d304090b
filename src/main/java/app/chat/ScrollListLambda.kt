/*
 * Snaps the list to item zero when the first visible index is below two.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState

class ScrollListLambda(val listState: LazyListState) {
    suspend operator fun invoke() {
        if (listState.firstVisibleItemIndex < 2) {
            listState.scrollToItem(0)
        }
    }
}
