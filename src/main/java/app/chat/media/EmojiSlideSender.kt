/*
 * Draws the tab bar under the emoji pager. There is one icon per category pair, tinted while its
 * index equals the pager's current page, and tapping an icon animates the shared PagerState to
 * that page through the caller's coroutine scope. The icons scroll sideways, and a trailing
 * TabBarButton is given a lambda that passes an empty string to selectListener.
 */
package app.chat.media

import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.ThemeColors
import app.ui.theme.clickableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The first item of each pair is the content description and the second is a drawable resource id.
 * pagerState must be the same state the HorizontalPager uses, so that the tabs and the pages stay
 * in step.
 */
class EmojiSlideSender(
    private val categories: List<Pair<String, Int>>,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val selectListener: (String) -> Unit
) {
    @Composable
    fun SliderAdapter() {
        // scrollable category icons, followed by the button at the end of the row
        Row(modifier = Modifier.background(ThemeColors.Base.tabBar)) {
            Row(modifier = Modifier.weight(1f).horizontalScroll(rememberScrollState())) {
                for ((i, g) in categories.withIndex()) {
                    // This is read during composition, so the tint follows the page. For example,
                    // when currentPage is 2, only the third icon is selected.
                    val selected = pagerState.currentPage == i
                    Box(
                        modifier = Modifier.size(40.dp).clickableItem {
                            // animateScrollToPage suspends, so it is launched in the scope that
                            // the caller passes in.
                            scope.launch { pagerState.animateScrollToPage(i, animationSpec = tween()) }
                        },
                        contentAlignment = Alignment.Center
                    ) {
                        // the selected category's icon is tinted differently
                        Image(
                            painterResource(g.second),
                            contentDescription = g.first,
                            colorFilter = ColorFilter.tint(
                                if (selected) ThemeColors.Accent.selected else ThemeColors.Base.icon
                            )
                        )
                    }
                }
            }
            TabBarButton { selectListener("") }
        }
    }
}
