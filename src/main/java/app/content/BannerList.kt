/*
 * Shows a horizontally scrolling, auto-advancing banner carousel on the home screen, built from
 * banner posts for the user's language that pass a day- and date-based filter. BannerView observes
 * the banner query, maps it through PostFilter, and passes the resulting list to BannerPager,
 * which wraps a virtually endless page index onto that list. Each page is drawn by BannerViewer,
 * which reads the post's banner extra to choose what a tap opens and whether to draw the premium
 * card or a regular PostView. PremiumBannerView loads its own title and button text from the
 * "vip_page" post.
 */
package app.content

import app.analytics.Analytics
import app.ui.screens.DText
import app.ui.screens.PagerIndicator
import app.ui.screens.AppColors
import app.database.ColorPalette
import app.database.GradientBrushes
import androidx.compose.foundation.clickable
import app.bottomsheet.UserScreen
import app.home.HomeContext
import app.main.screen.MainViewModel
import app.post.PostFilterItem
import app.post.PostView
import app.repo.PostRepo as Repo
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.activity.ComponentActivity
import androidx.lifecycle.map
import androidx.lifecycle.viewmodel.compose.viewModel
import android.util.Log
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import androidx.compose.ui.unit.dp

/**
 * Shared formatter giving the yyyy-MM-dd day string used as a remember key and filter input in
 * BannerView.
 */
@JvmField val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

@Composable
fun BannerView(homeContext: HomeContext) {
    // The lowercase weekday and the date string are recomputed on every recomposition, so the
    // remembered query and filter below are rebuilt after the day changes.
    val dayName = java.time.LocalDate.now().dayOfWeek.name.lowercase() // e.g., "monday"
    val dateStr = dateFormat.format(Calendar.getInstance().time)        // yyyy-MM-dd


    val userContext = homeContext.userContext
    val user = userContext.user

    // The query uses only the user's language, but it is also keyed on the day and date so a new
    // LiveData is created when either changes.
    val livePostFlow = remember(dateStr, dayName, user) {
        Repo.shared.postDao.getBannersLive(user.lang)
    }

    val bannerList = remember(homeContext, dayName, dateStr) {
        PostFilter(homeContext, dayName, dateStr)
    }

    // The initial value is a single DUMMY_POST, so a placeholder page shows until the first query
    // result arrives; the list emitted by the query replaces it.
    val banners by livePostFlow.map(bannerList).observeAsState(listOf(Post.DUMMY_POST))
    // An empty filtered list draws nothing, which also keeps the modulo by banners.size below from
    // dividing by zero.
    if (banners.isEmpty()) return

    Box(
        Modifier
            .padding(bottom = 8.dp)
            .fillMaxWidth()
    ) {
        // A page count of Int.MAX_VALUE lets the pager keep advancing without reaching an end;
        // pages map back onto the list by modulo, for example page 7 with 3 banners shows banner
        // 1.
        val pagerState = remember { PagerState(pageCount = { Int.MAX_VALUE }) }
        val scope = rememberCoroutineScope()
        Box(contentAlignment = Alignment.BottomCenter) {
            BannerPager(homeContext, banners, pagerState)

            // auto-scroll loop
            LaunchedEffect(true) {
                // The loop runs in the composable's coroutine scope, so it stops when BannerView
                // leaves composition.
                scope.launch {
                    while (true) {
                        delay(5000)
                        // Every 5 seconds the pager springs one page forward from whatever page is
                        // current, including after a manual swipe.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1, animationSpec = spring())
                    }
                }
            }
            Box(Modifier.padding(bottom = 8.dp)) {
                // The indicator colour follows the current banner, using the same modulo mapping
                // as the pager: cobalt for a VIP banner, aqua otherwise.
                PagerIndicator(
                    pagerState,
                    banners.size,
                    activeColor = if (banners[pagerState.currentPage % banners.size].bannerExtra()?.dtype == "VIP") ColorPalette.Tones.cobalt else ColorPalette.Tones.aqua
                )
            }
        }
    }


}

@Composable
private fun BannerViewer(homeContext: HomeContext, post: Post) {
    // The placeholder post gets a gradient box with the same 2.2162163 aspect ratio as the real
    // cards.
    if (post == Post.DUMMY_POST) Box(
        Modifier
            .fillMaxSize()
            .aspectRatio(2.2162163f)
            .background(GradientBrushes.errorGradient, RoundedCornerShape(16.dp))
    )
    // A post without a banner extra renders nothing further and has no click handler.
    val extra = remember(post) { post.bannerExtra() } ?: return
    val activity = LocalContext.current as ComponentActivity
    val viewModel = viewModel<MainViewModel>(activity)
    // The handler is remembered per post and extra, so a new lambda is built only when the banner
    // data changes.
    val onClick: () -> Unit = remember(extra, homeContext, viewModel, post) {
        {
            homeContext.scope.launch {
                // For these three types, extra.data is handed straight to UserScreen for
                // navigation.
                val navTypes = listOf("STATUS", "WALLPAPER", "GYAN")
                if (extra.dtype in navTypes) {
                    UserScreen.navigateToScreen(homeContext, extra.data)
                } else if (extra.dtype == "VIDEO_SONGS") {
                    // For video songs, extra.data holds space-separated IDs; for example "a b c"
                    // puts three IDs on the shared view model before opening the list screen.
                    val songList = extra.data.split(" ")
                    viewModel.videoSongIds.value = songList
                    homeContext.navigate("videosongs") {}
                }else if(extra.dtype == "BOOK"){
                    // BOOK, PBOOK and MANTRA look up the first post in the user's language, under
                    // a category number, whose name equals extra.data; if none matches, the
                    // coroutine returns and the analytics event below is not logged.
                    val id = withContext(Dispatchers.IO) { Repo.shared.postDao.getPostsByLangSync(homeContext.userContext.user.lang, 1001) }
                        .filter { it.name() == extra.data }.getOrNull(0)?._id?:return@launch
                    homeContext.navigate("books/list/$id") {}
                }
                else if(extra.dtype == "PBOOK"){
                    val id = withContext(Dispatchers.IO) { Repo.shared.postDao.getPostsByLangSync(homeContext.userContext.user.lang, 1003) }
                        .filter { it.name() == extra.data }.getOrNull(0)?._id?:return@launch
                    homeContext.navigate("pbook/$id") {}
                }else if(extra.dtype == "MANTRA"){
                    val id = withContext(Dispatchers.IO) { Repo.shared.postDao.getPostsByLangSync(homeContext.userContext.user.lang, 231) }
                        .filter { it.name() == extra.data }.getOrNull(0)?._id?:return@launch
                    homeContext.navigate("mantra/player/ALL_MANTRA/$id") {}
                }
                // Logged after navigation for every other path, including a dtype that matches no
                // branch.
                Analytics.instance.logEvent(
                    "BANNER_CLICKED",
                    mapOf("_id" to post._id, "name" to post.name())
                )
            }
        }
    }
    Box(
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))
            .background(GradientBrushes.errorGradient)
            .clickable(onClick = onClick),
    ) {
        // VIP banners show the premium card in place of the post's own content; other posts are
        // wrapped as a non-favourite item and drawn by PostView.
        if (extra.dtype == "VIP") {
            PremiumBannerView(homeContext)
        } else {
            val item = PostFilterItem.rememberItem(post, false)
            item.isFavourite = false
            PostView(item)
        }
    }
}

@Composable
fun PremiumBannerView(homeContext: HomeContext) {
    // The VIP page post is observed per language; until it loads, or if it has no premium extra,
    // the card renders nothing.
    val liveFlow =
        remember(homeContext.userContext.user.lang) { Repo.shared.getPostLive(homeContext.userContext.user.lang, "vip_page") }
    val post by liveFlow.observeAsState(null)
    val bannerExtra = remember(post) { post?.premiumExtra() }
    val extra = bannerExtra ?: return
    // Tapping the premium card only logs an analytics event here.
    val onClick: () -> Unit = remember(homeContext) {
        {
            homeContext.scope.launch {
                Analytics.instance.logEvent("PREMIUM_CLICKED")
            }
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick),
    ) {
        Image(
            painter = painterResource(R.drawable.premium_page_card),
            contentDescription = "VIP CARD",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Two equal-weight boxes split the card in half, leaving the left half to the background
        // image and centring the title and button in the right half.
        Row(
            modifier = Modifier.fillMaxSize()
        ) {
            Box(Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Column {
                    DText(extra.title, AppColors.titleSmall)
                    Spacer(Modifier.height(8.dp))
                    Box(
                        modifier = Modifier
                            .background(ColorPalette.Tones.orange500, RoundedCornerShape(50))
                            .padding(16.dp, 8.dp)
                    ) {
                        DText(
                            extra.button_text,
                            AppColors.labelLarge,
                            color = ColorPalette.Basics.white
                        )
                    }
                }
            }
        }

    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BannerPager(homeContext: HomeContext, banners: List<Post>, pagerState: PagerState) {
    Log.e("DEVLOG", "ANIMATE  $pagerState")
    // Pages are a fixed 320dp wide with 16dp side padding and spacing so neighbouring cards peek
    // in, and one extra page on each side is composed ahead of time.
    HorizontalPager(
        pageSize = PageSize.Fixed(320.dp), // fixed card width
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 16.dp), // show neighbors
        beyondViewportPageCount = 1,
        pageSpacing = 16.dp,
        snapPosition = SnapPosition.Center,
    ) { page ->
        val pageIndex = page % banners.size

        // The centred page animates to 105 percent scale and the others to 95 percent over 400ms,
        // so the current card stands out.
        val scale by animateFloatAsState(
            targetValue = if (pagerState.currentPage == page) 1.05f else .95f,
            animationSpec = tween(400, easing = LinearOutSlowInEasing)
        )
        // At 320dp width the 2.2162163 aspect ratio gives a card roughly 144dp tall.
        Box(
            modifier = Modifier
                .width(320.dp)
                .aspectRatio(2.2162163f)
                .graphicsLayer {
                    scaleX = scale
                    scaleY = scale
                },
            contentAlignment = Alignment.Center
        ) {
            Box(Modifier.fillMaxSize()) {
                BannerViewer(homeContext, banners[pageIndex])
            }
        }
    }
}
