package app.wallpaper

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.database.throttledClickable
import app.dfile.viewer.viewDfile
import app.dfile.viewer.ViewerContext
import app.repo.FollowRepo
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.DText
import com.dalriza.sanatan.data.Follower
import kotlinx.coroutines.launch

/**
 * The profile_top section of a god page: the god's picture and name, the follower count (from the
 * backend), the follow button while the user does not follow the page, and the Param Bhakt row
 * (the elite followers' list and the buy page).
 */
@Composable
internal fun GodTopProfile(screen: GodProfileScreen, followStatus: Follower?) {
    val post = screen.post
    val extra = screen.godPageExtra
    val count = remember { mutableIntStateOf(0) }
    // Counted again whenever the user's follow row changes, so a follow or an unfollow shows.
    LaunchedEffect(followStatus) {
        count.intValue = runCatching { FollowRepo.getCount(post._id) }.getOrDefault(count.intValue)
    }
    val scope = rememberCoroutineScope()
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier.size(120.dp).clip(CircleShape)) {
            viewDfile(ViewerContext.rememberSmallViewerContext(post))
        }
        Spacer(Modifier.size(8.dp))
        DText(post.dname(), AppColors.headline)
        DText("${count.intValue} ${extra.bhakt}", AppColors.subtitle)
        Spacer(Modifier.size(12.dp))
        // The follow row arrives through the follows sync, which hides the button.
        if (followStatus == null) {
            AdSkipButton(extra.follow) {
                scope.launch { runCatching { FollowRepo.createFollow(screen.getUserId(), post._id) } }
            }
            Spacer(Modifier.size(12.dp))
        }
        Row(
            Modifier.fillMaxWidth().throttledClickable { screen.navigate("parambhakt/${post._id}") {} },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DText(extra.parambhakt_title, AppColors.title)
            DText(extra.see_all, AppColors.label, color = AppColors.linkColor)
        }
        DText(extra.parambhakt_text, AppColors.body)
        Spacer(Modifier.size(8.dp))
        AdSkipButton(extra.parambhakt_button) { screen.navigate("parambhaktbuy/${post._id}") {} }
    }
}
