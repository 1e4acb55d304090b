/*
 * Compose extensions on PortraitViewerScreen that play a course's videos one at a time, with stats
 * drawn over them. VideoListViewer takes the entry at currentIndex from videos and saves its id as
 * the course's last-watched video. It then loads the full post through PostRepository and plays
 * it, pausing while any bottom sheet is open and calling playNext when the video ends. PostStats
 * observes the post's score to show likes, shares, plays and the raw score. setIndex changes the
 * index from outside and sends videos that need premium to the VIP sheet.
 */
package app.gyan.viewer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.action.IconChip
import app.feed.action.LikeIcon
import prefs.AppPrefs
import app.repo.PostRepository
import app.bottomsheet.BottomSheetComponentType
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.database.ColorPalette
import app.vip.vipBottomSheet
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
public fun PortraitViewerScreen.ShareButton(post: Post, shareText: String) {
    IconChip(
        text = shareText,
        iconRes = R.drawable.share2,
        onClick = { showShareSheet(post) }
    )
}

@Composable
public fun PortraitViewerScreen.PostStats(post: Post) {
    val videoId = post._id
    // Keyed on the id, so a new LiveData is fetched only when the post changes. Until it emits,
    // score is null and every count below falls back to 0.
    val scoreFlow = remember(videoId) { PostRepository.getPostScore(post._id) }
    val score by scoreFlow.observeAsState(null)

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        Column(
            modifier = Modifier.background(ColorPalette.scrim).fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            Spacer(Modifier.height(48.dp))
            LikeIcon(post, score)
            ShareButton(
                post,
                "${score?.shares ?: 0L} shares"
            )
            Spacer(Modifier.height(8.dp))
            Box(Modifier.padding(8.dp)) {
                DText(
                    "${score?.seen ?: 0L} plays",
                    AppColors.caption,
                    color = ColorPalette.Basics.white
                )
            }
            Spacer(Modifier.height(48.dp))
            Box(Modifier.fillMaxWidth()) {
                // The raw score is printed with eight decimals, so 0.5 shows as 0.50000000 and a
                // missing score shows as 0.00000000. The decimal separator follows the default
                // locale.
                DText(
                    String.format("%.8f", score?.score ?: 0.0),
                    AppColors.caption,
                    color = ColorPalette.Basics.steel
                )
            }
        }
    }
}

@Composable
public fun PortraitViewerScreen.VideoListViewer() {
    // The stats are drawn over the video (a 9:16 video fills the height of a phone screen).
    Box(Modifier.fillMaxSize()) {
        val postIndex = currentIndex.value
        val videos = videos
        // Direct indexing, so currentIndex must stay within the bounds of videos or this throws.
        val video = videos[postIndex]
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(9f / 16f)) {

            // Remember the last watched video of this course
            LaunchedEffect(video) {
                // The key embeds the course's post id, so each course keeps its own last-watched
                // video. The effect reruns only when the video changes.
                AppPrefs.sharedPreferences
                    .edit()
                    .putString(
                        "COURSE_SANATAN_LAST_WATCHED:${post._id}",
                        video._id
                    )
                    .apply()
            }
            val videoFlow = remember(video) { PostRepository.getPostById(video._id) }
            val videoState = videoFlow.observeAsState()
            // This shadows the list entry. It is null until the repository emits, and VideoPlayer
            // receives that null.
            val video = videoState.value
            VideoPlayer(
                post = video,
                isPaused = state.bottomSheet.value != BottomSheetComponentType.NONE,
                onFinished = { playNext() },
            )

        }
        // The stats read the list entry, not the copy loaded from the repository.
        PostStats(
            videos[currentIndex.value]
        )
    }

}

public fun PortraitViewerScreen.setIndex(vlist: List<Post>, index: Int) {
    // Launched on the main dispatcher, so the write to currentIndex happens on the UI thread.
    CoroutineScope(Dispatchers.Main).launch {
        val postIndex: Int = index
        // Premium-only videos open the VIP sheet for users without premium
        val needsPremium = vlist[postIndex]?.premium_access ?: true
        if (needsPremium.not() || userContext.user.isPremium()) {
            currentIndex.value = postIndex
        } else {
            // In this branch currentIndex keeps its old value while the VIP sheet opens.
            setDisplayMode(vipBottomSheet)
        }
    }
}
