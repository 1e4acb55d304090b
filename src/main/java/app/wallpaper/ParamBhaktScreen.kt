/*
 * Shows a post's ParamBhakt page: a follower list with a join prompt, and a buy page that opens as
 * an overlay on buyRoute. Launcher.content waits for both the page configuration post and the live
 * post, then builds a ParamBhaktScreen whose bottom slot runs ParamBhakt. ParamBhakt loads the
 * followers and hides the join box once the current user is among them. The join button adds
 * buyRoute, which composes showDetails. Its buy button calls createElite, and on success it
 * removes the overlay and sets buyEnabled, which ParamBhakt watches so it can reload the followers
 * and clear the flag. All page texts come from the ParamBhaktExtra passed in.
 */
package app.wallpaper

import app.bottomsheet.UserScreen
import app.bottomsheet.NavRoute
import app.bottomsheet.OverlayComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.rememberScreenState
import app.repo.PostRepo
import app.vip.createVipPlusSheet
import app.vip.eliteBottomSheet
import com.dalriza.sanatan.data.ParamBhaktExtra
import com.dalriza.sanatan.data.Post
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.EliteFollower
import com.dalriza.sanatan.data.EliteRequest
import com.dalriza.sanatan.data.PremiumExtra
import app.analytics.Analytics
import app.network.ApiService
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.ui.graphics.asImageBitmap
import app.profile.NameAvatar
import app.repo.FollowRepo
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.icons.BackIcon
import app.screens.TopBar
import app.ui.screens.DText
import app.ui.screens.PagerIndicator
import app.database.GradientBrushes
import app.database.ColorPalette
import app.util.formatDate
import kotlinx.coroutines.launch

/**
 * Holds one post and its page texts for a single screen instance; showOnStart opens the buy
 * overlay as soon as ParamBhakt first composes.
 */
class ParamBhaktScreen(
    state: ScreenState,
    user: UserContext,
    val post: Post,
    val extra: ParamBhaktExtra,
    val showOnStart: Boolean
) : UserScreen(state, user) {

    val loading = mutableStateOf(false)

    /** Set after a purchase; the follower list reloads and sets it back. */
    var buyEnabled by mutableStateOf(false)

    /**
     * Launcher is one shared instance, and buyRoute is the single route used both to open and to
     * close the buy overlay, so every addOverlay and removeOverlay here must pass this same value.
     */
    companion object {
        val Launcher = Launcher()
        val buyRoute = NavRoute("PARAM_BHAKT_BUY")
    }

    class Launcher {
        /**
         * The buyEnabled argument becomes showOnStart, not the buyEnabled field, so passing true
         * opens the buy overlay on first composition; nothing is drawn while either source below
         * is still null.
         */
        @Composable
        fun content(user: UserContext, postId: String, buyEnabled: Boolean) {
            val parenta = rememberScreenState("ParamBhakt")

            // The page texts come from the user's post with key parambhakt_page, read through
            // paramBhaktExtra; the post being shown comes separately from getPostById.
            val post = PostRepo.rememberUserPost(user.user, "parambhakt_page")
            val extra = post?.paramBhaktExtra()

            val repo = remember { PostRepo.getPostById(postId) }
            // observeAsState starts at null, so the first frames render nothing until the LiveData
            // delivers the post.
            val livePost by repo.observeAsState(null)
            val postValue = remember(livePost) { livePost }

            // The screen is shown only once both the page extra and the post are available
            if (extra != null && postValue != null) {
                // Keyed on the user, post, extra and buyEnabled, so a change of any of them
                // builds a new instance.
                remember(user.user, postValue, extra, buyEnabled) {
                    ParamBhaktScreen(parenta, user, postValue, extra, buyEnabled)
                }.Content()
            }
        }
    }

    override fun getOverlayItems() = listOf(createTopBar())

    /**
     * The buy page is tied to buyRoute and appears only while that route is active.
     */
    override fun getDrawerItems() = listOf(
        OverlayComponent(route = buyRoute) {
            showDetails()
        }
    )

    /**
     * Adds the VIP+ sheet to the footer, with parambhakt as its source label.
     */
    override fun getFooterItems() = listOf(
        createVipPlusSheet("parambhakt")
    )

    /**
     * The follower page fills the bottom slot.
     */
    override fun getBottomItems() = listOf(SheetSlot {
        ParamBhakt()
    })
}

/**
 * Composes the buy page as a scrolling column of texts from extra plus the premium offers, with
 * showBottomSection stacked over its lower edge inside the same Box.
 */
@Composable
fun ParamBhaktScreen.showDetails() {
    // Registered with enabled false, so this handler never fires. System back is not intercepted
    // here; only the toolbar navigation closes the buy page.
    BackHandler(false) { removeOverlay(ParamBhaktScreen.buyRoute) }
    Box(
        Modifier
            .fillMaxWidth()
            .background(GradientBrushes.creamGradient)
            .systemBarsPadding()
    ) {
        Column(Modifier.fillMaxSize()) {
            TopBar(navigationIcon = BackIcon { removeOverlay(ParamBhaktScreen.buyRoute) })
            Column(
                Modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DText(
                    post.dname() + " " + extra.title,
                    AppColors.headline,
                    color = ColorPalette.Brand.primary
                )
                Spacer(modifier = Modifier.size(12.dp))
                DText(
                    extra.text,
                    AppColors.body,
                    color = ColorPalette.Basics.steel
                )
                Spacer(modifier = Modifier.size(16.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(2131231106), "", Modifier.height(12.dp))
                    DText(extra.offers, AppColors.labelLarge, Modifier.padding(horizontal = 16.dp))
                    Image(painterResource(2131231105), "", Modifier.height(12.dp))
                }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Box(
                        Modifier
                            .border(1.dp, ColorPalette.Basics.outline, RoundedCornerShape(8.dp))
                            .background(ColorPalette.Basics.surface, RoundedCornerShape(8.dp))
                    ) {
                        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Box(modifier = Modifier.size(40.dp)) {
                                Image(painterResource(2131231144), "", Modifier.size(40.dp))
                            }
                            Spacer(modifier = Modifier.size(8.dp))
                            // show_name_title is used as a format pattern with the display name as
                            // its only argument, so it needs one matching placeholder such as %s;
                            // a pattern with a second specifier makes String.format throw
                            // MissingFormatArgumentException during composition.
                            DText(
                                String.format(extra.show_name_title, post.dname()),
                                AppColors.titleMedium
                            )
                        }
                    }
                }
                DText(extra.also, AppColors.title)
                // A second configuration post, vip_page, supplies the premium offers; the offers
                // block is left out while that post or its premiumExtra is null.
                val vipPost = PostRepo.rememberUserPost(userContext.user, "vip_page")
                val premiumExtra = vipPost?.premiumExtra()
                if (premiumExtra != null) {
                    showPremiumOffers(premiumExtra, extra.vip_title)
                }
                Spacer(modifier = Modifier.size(60.dp))
            }
        }
        // Drawn after the scrolling column, so it is stacked on top of it at the bottom of the
        // Box.
        showBottomSection()
    }
}


/**
 * Join box on the follower page; its button only adds buyRoute, and the purchase itself happens
 * from the buy page.
 */
@Composable
fun ParamBhaktScreen.showBottomInfo() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            Modifier
                .shadow(4.dp, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp))
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(ColorPalette.Basics.surface, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DText(
                post.dname() + " " + extra.title,
                AppColors.title,
                color = ColorPalette.Basics.silver
            )
            Spacer(modifier = Modifier.size(24.dp))
            AdSkipButton(extra.bottom_button, onClick = {
                addOverlay(ParamBhaktScreen.buyRoute)
            })
            Spacer(modifier = Modifier.size(64.dp))
        }
    }
}

/**
 * Lays out the offers two per pager page, with a PagerIndicator for the same page count below.
 */
@Composable
fun showPremiumOffers(extra: PremiumExtra, vipTitle: String) {
    Box(
        Modifier
            .padding(16.dp)
            .background(ColorPalette.Basics.surface, RoundedCornerShape(8.dp))
            .border(1.dp, ColorPalette.Basics.outline, RoundedCornerShape(8.dp))
    ) {
        Column(
            Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(4.dp))
            DText(vipTitle, AppColors.titleMedium)

            // The page count is offers.size / 2 with integer division: 5 offers give 2 pages
            // showing indices 0 to 3, so the fifth offer is not shown, and fewer than 2 offers
            // give 0 pages.
            val pagerState = rememberPagerState { extra.offers.size / 2 }
            Spacer(modifier = Modifier.size(24.dp))
            HorizontalPager(pagerState) { page ->
                Row {
                    // Each page shows two offers side by side
                    for (i in 0 until 2) {
                        // page * 2 + i picks the pair for a page; for example, page 1 shows offers
                        // 2 and 3. The index stays in range because the page count never exceeds
                        // offers.size / 2.
                        val offer = extra.offers[page * 2 + i]
                        Column(
                            Modifier
                                .weight(1f)
                                .padding(horizontal = 8.dp)
                                .height(120.dp)
                        ) {
                            val drawable = offer.drawable
                            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                // Offers without a drawable show only their title and text.
                                if (drawable != null) {
                                    Image(painterResource(drawable), offer.title, Modifier.size(32.dp))
                                }
                            }
                            DText(offer.title, AppColors.titleSmall)
                            DText(offer.text, AppColors.caption, maxLines = 3)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            // Uses the same offers.size / 2 count as the pager, so the dots match the pages.
            PagerIndicator(pagerState, extra.offers.size / 2, activeColor = ColorPalette.Brand.primary)
        }
    }
}

/**
 * Draws one follower row with an avatar, the name, the join date and a fixed icon, followed by a
 * 1dp divider.
 */
@Composable
fun showFollowerCard(eliteFollower: EliteFollower) {
    Column {

        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A null or empty thumbnail falls back to an avatar drawn from the name.
            if (eliteFollower.thumbnail.isNullOrEmpty()) {
                Box(modifier = Modifier.Companion.size(48.dp)) {
                    NameAvatar.drawNameAvatar(eliteFollower.name)
                }
            } else {
                // The thumbnail is a Base64 string decoded into a bitmap. runCatching turns a
                // Base64 error into null, and decodeByteArray also returns null for bytes that are
                // not an image. The result is cached per user_id, so a changed thumbnail for the
                // same user is not decoded again.
                val icon = remember(eliteFollower.user_id) {
                    runCatching {
                        val bytes = Base64.decode(eliteFollower.thumbnail, Base64.DEFAULT)
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
                    }.getOrNull()
                }
                // When decoding gives null, no avatar is drawn at all, and the 48dp slot is left
                // out of the row.
                if (icon != null) {
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                    ) {
                        Image(
                            icon, "",
                            modifier = Modifier.size(48.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                DText(
                    text = eliteFollower.name,
                    conf = AppColors.titleMedium,
                    maxLines = 1
                )

                Spacer(modifier = Modifier.size(4.dp))

                // created_at is turned into a Long and multiplied by 1000 before formatting; for
                // example, 1500 becomes 1500000.
                DText(
                    text = formatDate(true, eliteFollower.created_at.toLong() * 1000),
                    conf = AppColors.caption,
                    color = ColorPalette.Basics.silver
                )
            }
            Spacer(modifier = Modifier.size(32.dp))
            Image(painterResource(2131230877), "", Modifier.size(32.dp))
        }
        Spacer(modifier = Modifier.size(8.dp))
        Box(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(ColorPalette.Basics.frost)
        )
        Spacer(modifier = Modifier.size(8.dp))
    }
}


/**
 * Bottom panel of the buy page, holding extra.bottom_title and the buy button. It is pinned to the
 * bottom of the full-size Box and has rounded top corners.
 */
@Composable
fun ParamBhaktScreen.showBottomSection() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            Modifier
                .shadow(4.dp, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp))
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(ColorPalette.Basics.surface, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(24.dp))
            DText(
                extra.bottom_title,
                AppColors.title,
                color = ColorPalette.Basics.silver
            )
            Spacer(modifier = Modifier.size(24.dp))
            BuyParamBhaktButton()
            Spacer(modifier = Modifier.size(64.dp))
        }
    }
}

/**
 * Runs the purchase in a coroutine tied to this composition; the loading state here is local and
 * separate from the screen's loading field.
 */
@Composable
fun ParamBhaktScreen.BuyParamBhaktButton() {
    val loading = remember { mutableStateOf(false) }
    val button = extra.bottom_button
    val scope = rememberCoroutineScope()

    AdSkipButton(button, onClick = {
        scope.launch {
            loading.value = true

            // Non-elite users get the elite (VIP+) sheet instead, and no createElite request is
            // sent.
            if (!userContext.user.isElite()) {
                setDisplayMode(eliteBottomSheet)
                return@launch
            }
            // A request that throws ends the coroutine without any further action.
            val response = try {
                ApiService.appService.createElite(EliteRequest(post._id))
            } catch (e: Exception) {
                return@launch
            }
            val body = response.body()
            // Success needs both a body and status true; any other response leaves the overlay
            // open and buyEnabled unchanged.
            if (body != null && body.status) {
                Analytics.instance.log(
                    "PARAM_BHAKT_BUY",
                    mapOf("source" to post._id)
                )

                // Closing the overlay and setting buyEnabled hand control back to ParamBhakt,
                // whose LaunchedEffect(buyEnabled) reloads the followers and resets the flag.
                removeOverlay(ParamBhaktScreen.buyRoute)
                buyEnabled = true

                loading.value = false
            }
        }
    })
}

/**
 * Builds the follower page: a banner header with the post preview and follower count, the follower
 * list, and the join box for users who are not yet following.
 */
@Composable
fun ParamBhaktScreen.ParamBhakt() {
    // The list starts empty, so the header count shows 0 until the first load finishes.
    val followers =
        remember { mutableStateOf(emptyList<EliteFollower>()) }
    Box(Modifier.fillMaxSize()) {
        Column {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Image(
                    painterResource(2131231055), "",
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(3.5652175f)
                )
                Row(Modifier.height(92.dp), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        modifier = Modifier.size(92.dp)
                    ) {
                        // Shows a small viewer for the post in a 92dp square beside the count.
                        viewDfile(ViewerContext.rememberSmallViewerContext(post))
                    }

                    Spacer(modifier = Modifier.size(16.dp))

                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        DText(
                            followers.value.size.toString(),
                            AppColors.headline,
                            color = ColorPalette.Basics.surface
                        )
                        DText(
                            post.dname() + " " + extra.parambhakt,
                            AppColors.body,
                            color = ColorPalette.Basics.surface
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(16.dp))
            Column(
                Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f)
            ) {
                DText(
                    post.dname() + " " + extra.parambhakt,
                    AppColors.headline
                )
                Spacer(modifier = Modifier.size(16.dp))
                // The list sits in a weight(1f) column, so it scrolls within the space left above
                // the 120dp bottom spacer.
                LazyColumn {
                    items(followers.value) { follower ->
                        showFollowerCard(follower)
                    }
                }
            }
            Spacer(modifier = Modifier.size(120.dp))
        }

        // The join box is shown only while the current user is not among the followers
        val isFollower = remember(followers.value) {
            // Compares each follower's user_id with the current user's _id, and is recomputed only
            // when the list changes.
            followers.value.map { it.user_id }.contains(userContext.user._id)
        }
        if (!isFollower) {
            showBottomInfo()
        }
    }

    // Keyed on the constant true, this runs once when ParamBhakt enters composition: it first
    // opens the buy overlay if showOnStart is set, then loads the followers.
    LaunchedEffect(true) {
        if (showOnStart) {
            addOverlay(ParamBhaktScreen.buyRoute)
        }
        followers.value = FollowRepo.getEliteFollowers(post._id)
    }

    // Reload the followers after a successful purchase
    LaunchedEffect(buyEnabled) {
        // Setting buyEnabled back to false restarts this effect, where this check skips the work,
        // so each purchase triggers exactly one reload.
        if (buyEnabled) {
            followers.value = FollowRepo.getEliteFollowers(post._id)
            buyEnabled = false
        }
    }
}
