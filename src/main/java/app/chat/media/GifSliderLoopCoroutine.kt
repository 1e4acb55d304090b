/*
 * Suspends until the pager jumps straight to page p, without animation.
 */
package app.chat.media

import androidx.compose.foundation.pager.PagerState

suspend fun GifSliderLoopCoroutine( state: PagerState,  p: Int ) {

    state.scrollToPage(p)

}
