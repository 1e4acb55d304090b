/*
 * Renders a full-screen vertical pager of wallpaper posts for the user's language. The post list,
 * each page's post and each post's score arrive as LiveData from PostRepo and are observed as
 * Compose state. The list is ranked by score, and the pager opens at the page found for the page
 * state's key. Each page stacks the media viewer, a dimmed overlay with like, set-count and score
 * texts plus the download button, and a badge in the top-end corner. A page-change coroutine is
 * launched from every composed page.
 */
package app.wallpaper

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.DText
import app.ui.screens.AppColors
import app.database.ColorPalette
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.minelia.UserBadges
import app.repo.PostRepo
import app.database.GradientBrushes
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.PostWithScore
import com.dalriza.sanatan.data.SimpleDfile
import com.dalriza.sanatan.data.WallpaperPageExtra

@Composable
fun WallpaperPager(x: WallpaperPageState) {
    Box(modifier = Modifier.fillMaxSize()){
        val lang = x.userContext.user.lang
        // The string is converted to an Int inside the remembered query below, so it is parsed
        // only when that query is created.
        val filter = "4102"
        // remember has no keys, so the query is built once per composition and keeps the first
        // lang even if the user's language changes later.
        val fullPosts: List<PostWithScore> by remember { PostRepo.shared.postDao.getPostsWithScores(lang, listOf(filter.toInt())) }
            .observeAsState(emptyList())
        if(fullPosts.isNotEmpty()) {
            // Also unkeyed, so the order is fixed from the first non-empty emission and later
            // emissions are not re-sorted. The per-post score wins over the post's own score, e.g.
            // a post with postScore 5 sorts before one that has no score row and post.score 3.
            val posts: List<Post> = remember {
                fullPosts.sortedByDescending { it.score?.postScore ?: it.post.score }.map { it.post }
            }
            val key = x.key
            // Keyed on posts, which the unkeyed remember above keeps stable, so the start page is
            // computed once.
            val defaultIndex: Int = remember(posts) { indexOfPost(key, posts) }
            // The page count is read through a lambda, so it always matches the current posts
            // list.
            val pagerState = rememberPagerState(initialPage = defaultIndex, pageCount = { posts.size })
            VerticalPager(pagerState) { page: Int ->
                // Re-runs whenever the visible page changes
                LaunchedEffect(pagerState.currentPage) {
                    LiveWallpaperPageChangeCoroutine(pagerState, page, x, posts).invoke(this)
                }
                // Keyed on the post id, so each page keeps its own LiveData. Until it emits, post0
                // is null and only the badge box below is drawn.
                val fullPost0: Post? by remember(posts[page]._id) { PostRepo.shared.getPostById(posts[page]._id) }
                    .observeAsState(null)
                val post0: Post? = fullPost0
                if (post0 != null) {
                    val g0 = ViewerContext.ViewerContextFactory.rememberFullViewerContext(post0)
                    Box {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            val dfile: SimpleDfile? = g0.dfile
                            // Falls back to a 9:16 portrait ratio when the post has no file
                            Box(modifier = Modifier.fillMaxWidth().aspectRatio(if (dfile != null) dfile.aspect.toFloat() else 0.5625f)) {
                                viewDfile(g0)
                            }
                        }
                        // Declared after the media box, so it draws on top of it. The bottom
                        // padding lifts the controls 100dp above the screen edge.
                        Box(
                            modifier = Modifier.fillMaxSize().background(GradientBrushes.blackDim).padding(bottom = 100.dp),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            Column(
                                modifier = Modifier.background(GradientBrushes.softShadow).fillMaxWidth(),
                                horizontalAlignment = Alignment.End
                            ) {
                                // Observed separately from the post. With no score row the texts
                                // below show 0 and 0.00000000.
                                val score: PostScore? by remember(post0._id) { PostRepo.shared.getPostScore(post0._id) }
                                    .observeAsState()
                                Spacer(modifier = Modifier.height(48.dp))
                                LikeIcon(x, post0._id, score)
                                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                    DText(text="${score?.extras ?: 0} times set", conf = AppColors.label, color = ColorPalette.Basics.white)
                                }
                                Spacer(modifier = Modifier.height(72.dp))
                                Box(modifier = Modifier.fillMaxWidth()) {
                                    // Formatted with the default locale, so the decimal separator
                                    // can vary. For example, 0.5 renders as 0.50000000.
                                    DText(text= "%.8f".format(score?.score ?: 0.0), conf = AppColors.caption, color = ColorPalette.Basics.white)
                                }
                            }
                            Row(horizontalArrangement = Arrangement.Center) {
                                val wallpaperExtra: WallpaperPageExtra = x.pageExtra
                                // The set-wallpaper flag and message come from the page extra
                                // shared by every page, not from the individual post.
                                WallpaperDownloadButton(x, wallpaperExtra.set_wallpaper, wallpaperExtra.wallpaper_msg, post0, "")
                            }
                        }
                    }
                }
                // Outside the post0 null check, so the badge shows even while the page's post is
                // still loading.
                Box(
                    modifier = Modifier.fillMaxSize().padding(top = 120.dp, end = 16.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Box(modifier = Modifier.size(40.dp)) {
                        UserBadges.showEliteBadge()
                    }
                }
            }
        }
    }
}
