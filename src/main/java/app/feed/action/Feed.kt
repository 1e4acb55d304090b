/*
 * Builds the Compose UI for a vertical feed of video posts. PostPager loads a live post list for
 * the user's language, sorts it once with PostComparator and shows each post on a VerticalPager
 * page. Each page has a VideoPlayer that plays only on the current page, with a PostStats overlay
 * on top. The like buttons treat a non-null LIKE event from PostActionRepo as "liked", which picks
 * the heart icon, the brush, the shown count and which repository call a tap makes. IconChip and
 * IconTextButton are clickable icon-and-label layouts without a ripple, and they back these
 * buttons.
 */
package app.feed.action

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bottomsheet.UserScreen
import app.database.GradientBrushes
import app.database.ColorPalette
import app.database.noRippleClickable
import app.gyan.viewer.VideoPlayer
import app.repo.PostActionRepo
import app.repo.PostComparator
import app.repo.PostRepository
import app.ui.screens.DText
import app.ui.screens.AppColors
import app.ui.screens.IconButton
import app.ui.screens.defaultIcon
import app.ui.screens.spinnerDemo
import app.minelia.logTag
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.PostWithScore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A horizontal, 48dp-high clickable row. The icon box is 16dp larger than the icon, so the default
 * iconSize of 24 gives a 40dp box.
 */
@Composable
fun IconTextButton(
    text: String, @DrawableRes iconRes: Int,
    brush: Brush = GradientBrushes.blackDim, iconSize: Float = 24f,
    color: Color = ColorPalette.Basics.graphite, onClick: () -> Unit,
) {
    Row(
        Modifier
            .noRippleClickable { onClick() }
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(16.dp + iconSize.dp), contentAlignment = Alignment.Center) {
            IconButton(iconRes, brush, iconSize, defaultIcon)
        }
        DText(
            text = text,
            conf = AppColors.label,
            color = color,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A vertical chip with a fixed 56dp width. The icon is always drawn at size 28 inside a 40dp box,
 * with a white label under it, and the whole chip is clickable.
 */
@Composable
fun IconChip(
    text: String,
    @DrawableRes iconRes: Int,
    brush: Brush = GradientBrushes.whiteFade,
    onClick: () -> Unit,
) {
    Column(
        Modifier
            .noRippleClickable { onClick() }
            .padding(horizontal = 4.dp, vertical = 12.dp)
            .width(56.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.size(40.dp), contentAlignment = Alignment.Center) {
            IconButton(iconRes, brush, 28f, defaultIcon)
        }
        DText(
            text = text,
            conf = AppColors.label,
            color = ColorPalette.Basics.white,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun UserScreen.LikeIcon(
    post: Post,
    score: PostScore?,
) {
    val postId = post._id
    // The observation is keyed on the post id, so a different post gets a new LiveData
    // subscription instead of reusing the old one.
    val liked = remember(post._id) {
        PostActionRepo.observeEvent(
            userContext.user._id, postId, PostEventType.LIKE
        )
    }.observeAsState()
    // The shown count adds one while the user's like event exists. For example, 10 likes and liked
    // shows "11 likes", a null score and liked shows "1 likes", and a null score and not liked
    // shows "0 likes".
    val like = remember(liked.value) {
        "${
            if (liked.value == null) score?.likes ?: 0
            else (score?.likes?.plus(1) ?: 1)
        } likes"
    }
    val iconLeftRes =
        if (liked.value != null) R.drawable.heart_filled else R.drawable.heart_light
    val colors =
        if (liked.value != null) GradientBrushes.accentGlow else GradientBrushes.whiteFade
    // The tap runs on an IO coroutine. It calls updateNewAction when no like event exists and
    // recordAction otherwise. The icon and count change only when the observed LiveData emits
    // again. The trailing Unit makes the lambda fit the onClick type () -> Unit.
    val onLike = {
        CoroutineScope(Dispatchers.IO).launch {
            // Toggles the like event for this post.
            if (liked.value == null) PostActionRepo.updateNewAction(
                userId = userContext.user._id,
                postId = postId,
                action = PostEventType.LIKE,
            )
            else PostActionRepo.recordAction(
                userId = userContext.user._id,
                postId = postId,
                action = PostEventType.LIKE,
            )
        }; Unit
    }

    IconChip(
        text = like,
        iconRes = iconLeftRes,
        brush = colors,
        onClick = onLike,
    )
}

@Composable
fun ReelsPage.LikeButton(postWithScore: PostWithScore) {
    val postId = postWithScore.post._id
    val liked = remember {
        PostActionRepo.observeEvent(
            userContext.user._id, postId, PostEventType.LIKE
        )
    }.observeAsState()
    val like = remember(liked.value) {
        "${
            if (liked.value == null) postWithScore.score?.likes ?: 0
            else (postWithScore.score?.likes?.plus(1) ?: 1)
        } likes"
    }
    val iconLeftRes =
        if (liked.value != null) R.drawable.heart_filled else R.drawable.heart_light
    val colors =
        if (liked.value != null) GradientBrushes.accentGlow else GradientBrushes.whiteFade
    val onLike = {
        CoroutineScope(Dispatchers.IO).launch {
            // Toggles the like event for this post.
            if (liked.value == null) PostActionRepo.updateNewAction(
                userId = userContext.user._id,
                postId = postId,
                action = PostEventType.LIKE,
            )
            else PostActionRepo.recordAction(
                userId = userContext.user._id,
                postId = postId,
                action = PostEventType.LIKE,
            )
        }; Unit
    }

    IconChip(
        text = like,
        iconRes = iconLeftRes,
        brush = colors,
        onClick = onLike,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReelsPage.PostPager() {
    // Starts with an empty list, so the spinner branch shows until the LiveData delivers posts.
    val items = remember {
        PostRepository.shared.getPostsLive(
            userContext.user.lang, 14001
        )
    }.observeAsState(listOf())

    val itemList = items.value
    if (itemList.isNotEmpty()) {
        // Remembered with no key, so the sort order and page count come from the first non-empty
        // list that arrives.
        val itemListLazy = remember {
            itemList.sortedWith(PostComparator(source, PostActionRepo, 0.01))
        }
        // Page count is read from the sorted list through this lambda.
        val pagerState = rememberPagerState { itemListLazy.size }
        // One extra page is composed on each side of the visible one, so the neighbouring players
        // exist but stay paused.
        VerticalPager(pagerState, beyondViewportPageCount = 1) { page ->
            Box(Modifier.fillMaxSize(), Alignment.Center) {
                // True only for the page that is current. It is recomputed when the current page
                // or the bottom-sheet state changes, and it pauses every other page's player.
                val isVisible = remember(pagerState.currentPage, state.bottomSheet.value) {
                    derivedStateOf { pagerState.currentPage == page }
                }

                VideoPlayer(
                    post = itemListLazy[page].post,
                    isPaused = !isVisible.value,
                )
                PostStats(itemListLazy[page])

                // Each composed page holds its own premium flag, read once from the user when the
                // page is first composed.
                val isPremium = remember { mutableStateOf(userContext.user.isPremium()) }

                // Restarts whenever the current page changes, once for each composed page,
                // including the off-screen neighbours. It passes that page's index, the pager
                // state, this page object, the premium flag and the sorted list.
                LaunchedEffect(pagerState.currentPage) {
                    ReelsPageEffect(
                        page, pagerState, this@PostPager, isPremium, itemListLazy
                    )
                }
            }
        }
    } else {
        // Shown while the post list is empty.
        spinnerDemo()
    }

}

@Composable
fun ReelsPage.ShareButton(
    post: Post,
    shareText: String,
) {
    // Stores the post in reel before switching the display mode, so the new mode can read it.
    val onShare = { reel.value = post; setDisplayMode(logTag) }

    IconChip(
        text = shareText,
        iconRes = R.drawable.share_light,
        onClick = onShare,
    )

}

/**
 * Overlay anchored to the bottom-end corner of the full page. It has a dim gradient and stacks
 * like, share and play counts, with a null score shown as 0.
 */
@Composable
fun ReelsPage.PostStats(
    post: PostWithScore,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        Column(
            Modifier
                .background(GradientBrushes.blackDim)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.End,
        ) {
            Spacer(Modifier.size(48.dp))
            LikeButton(post)
            ShareButton(
                post.post,
                "${post.score?.shares ?: 0} shares"
            )
            Spacer(Modifier.size(8.dp))
            Box(Modifier.padding(8.dp)) {
                DText(
                    text = "${post.score?.seen ?: 0} plays",
                    conf = AppColors.label,
                    color = ColorPalette.Basics.white
                )
            }
            Spacer(Modifier.size(48.dp))
            Box(Modifier.fillMaxWidth()) {
                // The ranking score is shown with eight decimals, and a null score prints as
                // 0.00000000.
                DText(
                    text = "%.8f".format(post.score?.postScore ?: 0.0),
                    conf = AppColors.caption,
                    color = ColorPalette.Basics.white
                )
            }
        }
    }
}
