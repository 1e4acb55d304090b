/*
 * Runs for one reel page, acting only while that page is the pager's current page: it may open the
 * VIP sheet, and it records a VIEW event for that page's post.
 */
package app.feed.action

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.bottomsheet.CoreScreen
import app.bottomsheet.BottomSheetComponentType
import app.repo.PostActionRepo
import app.vip.vipBottomSheet
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostWithScore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.ReelsPageEffect(
    pageNo: Int,
    pagerState: PagerState,
    screen: ReelsPage,
    shownVip: MutableState<Boolean>,
    scoredPosts: List<PostWithScore>
) {
    //------------------------------------------------------------auto open VIP sheet---
    if (!shownVip.value && pageNo == pagerState.currentPage && pagerState.currentPage % 3 == 1) {
        // The callback is set before the sheet opens; closing flips shownVip so the check above
        // stays false, limiting it to pages 1, 4, 7 and so on until then.
        CoreScreen.onCloseCallback = { shownVip.value = true; screen.setDisplayMode(BottomSheetComponentType.NONE) }
        screen.setDisplayMode(vipBottomSheet)
    }
    //---------------------------------------------------------record post as seen------------
    if (pageNo == pagerState.currentPage)
        // A fresh Main scope is not a child of the receiver scope, so cancelling the caller does
        // not cancel the write; scoredPosts[pageNo] throws if pageNo is out of range.
        CoroutineScope(Dispatchers.Main).launch {
            PostActionRepo.shared.updateNewAction(
                screen.userContext.user._id,
                scoredPosts[pageNo].post._id,
                PostEventType.VIEW
            )
        }
}
