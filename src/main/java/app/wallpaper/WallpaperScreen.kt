/*
 * Builds a vertical, swipeable wallpaper feed with Compose. Wallpaper loads scored posts of two
 * mtypes from PostRepo, orders and interleaves them, and opens the pager at the requested post.
 * Each page observes its own post and score, then draws the image under a dimming overlay with a
 * like chip, a usage count, the score and a badge. WallpaperButtonInterface picks the action
 * buttons by API level and mtype, and those buttons hand clicks to action objects built once per
 * set of remember keys. LikeIcon and LikeIconEffect share the observed like-event state, which
 * decides both the drawing and which repository call a tap makes.
 */
package app.wallpaper

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map
import app.bottomsheet.UserScreen
import app.feed.action.IconChip
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.minelia.UserBadges
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.database.ColorPalette
import app.database.GradientBrushes
import app.ui.screens.AdSkipButton
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import app.ui.screens.AppColors
import app.ui.screens.IconButton
import app.database.throttledClickable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.layout.width
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostScore

/**
 * Shows the like count and like state of one post for the current user. The count adds one when a
 * like event is observed: with score.likes = 10 and an event present it reads "11 likes", and with
 * a null score and no event it reads "0 likes".
 */
@Composable
fun LikeIcon(userScreen: UserScreen, postId: String, score: PostScore?){
    // Keyed on postId, so a new LiveData query is created only when the post changes, not on every
    // recomposition.
    val liveData = remember(postId){
        PostActionRepo.observeEvent(userScreen.userContext.user._id, postId, PostEventType.LIKE)
    }
    val eventQuery = liveData.observeAsState()
    val likesString = remember(score, eventQuery.value) {
        var count = score?.likes ?: 0L
        if(eventQuery.value != null){
            count+=1
        }
        "$count likes"
    }

    val id = if (eventQuery.value != null) R.drawable.icon_like_fill else R.drawable.icon_like_outline
    val gradient = if(eventQuery.value != null) GradientBrushes.accentGlow else GradientBrushes.whiteFade

    // The remembered click handler passes the State itself, not its value, so LikeIconEffect reads
    // whichever event value is current when the coroutine runs.
    val un: () -> Unit = remember(eventQuery, userScreen, postId){
        { CoroutineScope(Dispatchers.Main).launch { LikeIconEffect(userScreen, postId, eventQuery).invoke() } }
    }

    IconChip(text = likesString, iconRes = id, brush = gradient, onClick = un)
}
/**
 * Button for mtype 4102 posts. The tick starts checked when the post's downloadState equals
 * DownloadState.STABLE.value and is recomputed when that state changes.
 */
@Composable
fun WallpaperDownloadButton(t: UserScreen, buttonText: String,
                            snackMessage: String,
                            post: Post,
                            godName: String){
    val showTick = remember(post.downloadState){ mutableStateOf(post.downloadState == DownloadState.STABLE.value) }
    val isLoading = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // WallpaperSetAction receives the same isLoading holder that the button reads, and it is
    // rebuilt only when one of its remember keys changes.
    AdSkipButton(
        text = buttonText,
        isCompleted = showTick.value,
        isLoading = isLoading.value,
        style = ButtonStyle.PRIMARY,
        onClick = remember(t, post, context, buttonText) { WallpaperSetAction(t, post, context, buttonText,isLoading) }
    )
}
/**
 * Needs API 24 (N), and callers guard it with a runtime SDK check. The loading and failure state
 * holders are passed to SetWallpaperTask together with the lock-screen flag.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun SetWallpaperButton(t: WallpaperPageScreen,
                       buttonText: String,
                       snackMessage: String,
                       isLockScreen: Boolean,
                       post: Post,
                       godName: String){
    val isLoading = remember { mutableStateOf(true) }
    val isFailed = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // SetWallpaperTask is created once per set of keys, so the same task instance serves repeated
    // clicks until a key changes.
    val onClick = remember(snackMessage, t, context, post, buttonText) { SetWallpaperTask(t, context, post, isLockScreen, snackMessage, buttonText,isFailed, isLoading) }
    AdSkipButton(
        text = buttonText,
        isLoading = isFailed.value,
        style = ButtonStyle.PRIMARY,
        onClick = onClick
    )
}
/**
 * Root screen that shows nothing until the post query emits a non-empty list, then fills the
 * screen with a vertical pager of wallpapers.
 */
@Composable
fun Wallpaper(t: WallpaperPageScreen) {
    Box(Modifier.fillMaxSize()) {
        val postsData = remember {
            // Queried once for this composition, for the user's language and the two mtypes 4101
            // and 4102.
            PostRepo.shared.postDao.getPostsWithScores(t.userContext.user.lang, listOf(4101, 4102))
        }
        val postsState = postsData.observeAsState(emptyList())
        if (postsState.value.isNotEmpty()) {
            val sortedPosts = remember {
                // Posts are sorted highest first by the joined score's postScore when present,
                // otherwise by the post's own score. This is remembered with no key, so it
                // reflects the first non-empty emission and later emissions don't reorder the
                // pages.
                postsState.value.sortedByDescending { it.score?.postScore ?: it.post.score }.map { it.post }
            }
            // Alternate mtype 4102 and 4101 posts, starting with 4102
            val mixedPosts = remember {
                // Example: sorted 4102 posts [A, B, C] and 4101 posts [x] give [A, x, B, C]; once
                // one type runs out, the other continues alone.
                val mtype4101Posts = sortedPosts.filter { it.mtype == 4101 }.toMutableList()
                val mtype4102Posts = sortedPosts.filter { it.mtype == 4102 }.toMutableList()
                val result = ArrayList<Post>()
                while (mtype4101Posts.isNotEmpty() || mtype4102Posts.isNotEmpty()) {
                    if (mtype4102Posts.isNotEmpty()) {
                        result.add(mtype4102Posts.removeAt(0))
                    }
                    if (mtype4101Posts.isNotEmpty()) {
                        result.add(mtype4101Posts.removeAt(0))
                    }
                }
                result
            }
            // The pager list is the interleaved order followed by the full sorted order, so each
            // post appears twice and pageCount is twice the post count.
            val postList = remember { mixedPosts.toMutableList().apply { addAll(sortedPosts) } }
            // Looks up the first occurrence, which lies in the interleaved half; an unknown id
            // opens page 0.
            val startPageIndex = remember(postList) { indexOfPost(t.postId, postList) }
            val pagerState = rememberPagerState(pageCount = { postList.size })

            // Scrolls once the start index is known, and re-runs only if that index changes.
            LaunchedEffect(startPageIndex) {
                pagerState.animateScrollToPage(startPageIndex)
            }

            VerticalPager(
                state = pagerState
            ) { index ->
                LaunchedEffect(pagerState.currentPage) {
                    // Runs for every composed page whenever the current page changes, passing this
                    // page's index along with the pager state and the list.
                    WallpaperPageChangeCoroutine(pagerState, index, t, postList).invoke(this)
                }

                // Each page observes its post by id, so it shows nothing until that query emits a
                // non-null post and updates as the stored post changes.
                val postQueryState = remember(postList[index]._id) { PostRepo.shared.getPostById(postList[index]._id) }.observeAsState(null)

                postQueryState.value?.let {
                    val context = ViewerContext.ViewerContextFactory.rememberFullViewerContext(it)

                    Box {
                        // Image Display
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // The image box fills the width and takes its height from the file's
                            // aspect ratio, falling back to 0.5625 (9:16 portrait) when the file
                            // or its aspect is null.
                            Box(Modifier
                                .fillMaxWidth()
                                .aspectRatio(context.dfile?.aspect?.toFloat() ?: 0.5625f)) {
                                viewDfile(context)
                            }
                        }
                        // Overlay above the image. Its children stack at bottom centre above a 100
                        // dp bottom margin, so the buttons and the score column share the same
                        // area.
                        Box(Modifier
                            .fillMaxSize()
                            .background(GradientBrushes.blackDim)
                            .padding(bottom = 100.dp),
                            contentAlignment = Alignment.BottomCenter){
                            WallpaperButtonInterface(t, it)
                            Column(Modifier
                                .background(GradientBrushes.softShadow)
                                .fillMaxWidth(),
                                horizontalAlignment = Alignment.End) {
                                // The score is observed per post id. Until it emits, the like
                                // count uses zero likes, the set count shows 0 and the score shows
                                // 0.00000000.
                                val scoreState = remember(it._id) { PostRepo.shared.getPostScore(it._id) }.observeAsState()
                                Spacer(modifier = Modifier.height(48.dp))
                                LikeIcon(t, it._id, scoreState.value)
                                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                    DText("${scoreState.value?.extras ?: 0} times set", AppColors.label,
                                        color = ColorPalette.Basics.white)
                                }
                                Spacer(modifier = Modifier.height(72.dp))
                                Box(Modifier.fillMaxWidth()) {
                                    // Formats the raw score to eight decimals in the default
                                    // locale, so 0.5 becomes 0.50000000.
                                    DText(String.format("%.8f", scoreState.value?.score ?: 0.0), AppColors.caption,
                                        color = ColorPalette.Basics.white)
                                }
                            }
                        }

                        Box(Modifier
                            .fillMaxSize()
                            .padding(top = 120.dp, end = 16.dp),
                            contentAlignment = Alignment.TopEnd) {
                            Box(Modifier.size(40.dp)) {
                                // The badge depends on the page's mtype: 4102 gets the elite badge
                                // and every other type gets the premium one.
                                if(postList[index].mtype == 4102){
                                    UserBadges.showEliteBadge()
                                }else{UserBadges.showPremiumBadge()}
                            }
                        }
                    }
                }

            }
        }
    }
}
/**
 * NewApi lint is suppressed because SetWallpaperButton needs API 24, and the branch that calls it
 * is reached only when SDK_INT is at least N.
 */
@SuppressLint("NewApi")
@Composable
fun WallpaperButtonInterface(t: WallpaperPageScreen, post: Post) {
    val context = LocalContext.current
    Row(horizontalArrangement = Arrangement.Center) {
        // Below API 24 only a single apply button is offered, whatever the mtype.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val onClick = remember(t, post, context){ WallpaperApplyAction(t, post, context) }
            AdSkipButton(
                text = t.extra.set_wallpaper,
                style = ButtonStyle.PRIMARY,
                onClick = onClick
            )
        }
        else if(post.mtype == 4102){

            // mtype 4102 posts get one download-style button instead of the home and lock screen
            // pair.
            WallpaperDownloadButton(t, t.extra.set_wallpaper, t.extra.wallpaper_msg, post,
                godName = t.key)
        }
        else{
            // Other posts on API 24 and above get two buttons for the same post: the first sets
            // the home screen and the second, with isLockScreen = true, sets the lock screen.
            SetWallpaperButton(t, t.extra.set_wallpaper, t.extra.wallpaper_msg,
                isLockScreen = false, post = post, godName = t.key)
            Spacer(modifier = Modifier.height(24.dp))
            SetWallpaperButton(t,
                buttonText = t.extra.set_lockscreen,
                snackMessage = t.extra.lockscreen_msg,
                isLockScreen = true,
                post = post,
                godName = t.key)
        }
    }
}
/**
 * Returns the index of the first post with the given id, or 0 when none matches, including for an
 * empty list. The result is therefore a valid start page whenever the list is non-empty.
 */
fun indexOfPost(id: String, list: List<Post>): Int {
    val value = list.indexOfFirst {
        it._id == id
    }
    if(value < 0) return 0
    return value
}
