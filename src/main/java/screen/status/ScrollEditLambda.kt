/*
 * Animates the given pager to its second page, index 1.
 */
package screen.status

import androidx.compose.foundation.pager.PagerState

class ScrollEditLambda(private val pagerState: PagerState) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(1)
    }
}
