/*
 * Renders the premium-upgrade content shown inside bottom sheets. Each factory wraps either
 * bottomSheetSwitch or vipPlusSheetContent in a BottomSheetComponent. bottomSheetSwitch loads the
 * user's "vip_page" post, takes its PremiumExtra, and keeps a page state that starts at SELECTION.
 * The selection content reports ELITE or VIP_PLUS through its callback, and the switch then
 * renders that page instead. The elite and VIP+ buy sections close the sheet by calling
 * setDisplayMode(NONE).
 */
@file:JvmMultifileClass
@file:JvmName("PremiumSheetsKt")

package app.vip

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.UserScreen
import app.repo.PostRepository
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import app.ui.screens.AdSkipButton
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PremiumExtra
import com.dalriza.sanatan.data.VIPPlusExtra
import app.database.ColorPalette
import app.ui.theme.BottomSheetColors

// ─────────────────────────────────────────────────────────────────────────────
// PremiumSheets.kt – Bottom-sheet VIP/Elite/VIP+ content
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun UserScreen.vipSheetContent(
    sheetKey: String,
    extra: PremiumExtra?,
    showAd: Boolean,
    onChange: (VipSheetPage) -> Unit,
) {
    // Without a PremiumExtra this composable emits nothing, so the sheet stays empty rather than
    // showing blank labels.
    val ex = extra ?: return

    // This one width sets the outer column padding, the extra inset on each button and the gap
    // above the subtext.
    val narrow = 16.dp

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = narrow),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(24.dp))
        Image(painterResource(2131230865), "", Modifier.height(100.dp))
        Spacer(Modifier.height(32.dp))
        // The headline depends on sheetKey through getSheetTitle; an unrecognised key falls back
        // to ex.title.
        DText(getSheetTitle(ex, sheetKey),                 conf = AppColors.title)
        Spacer(Modifier.height(24.dp))
        // The first button does not buy anything here. It hands ELITE to onChange, and
        // bottomSheetSwitch stores that as its page.
        AdSkipButton(
            text     = ex.title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = narrow),
            onClick  = { onChange(VipSheetPage.ELITE) },
        )
        Spacer(Modifier.height(32.dp))
        DText("or", conf = AppColors.subtitle, color = ColorPalette.Basics.outline)
        Spacer(Modifier.height(25.dp))
        // The label comes from the same title with every "VIP" replaced by "VIP+", so "Get VIP"
        // becomes "Get VIP+". A title without "VIP" is shown unchanged.
        AdSkipButton(
            text     = ex.title.replace("VIP", "VIP+"),
            modifier = Modifier.fillMaxWidth().padding(horizontal = narrow),
            style    = ButtonStyle.ICON,
            onClick  = { onChange(VipSheetPage.VIP_PLUS) },
        )
        Spacer(Modifier.height(narrow))
        // A missing subtext is shown as an empty string, and at most three lines of it are
        // displayed.
        DText(ex.vip_plus_subtext ?: "",                   conf = AppColors.subtitle, maxLines = 3)

        // The ad section appears only when the caller's showAd is true. bottomSheetSwitch computes
        // that value from the user-id bucket.
        if (showAd) {
            Spacer(Modifier.height(40.dp))
            DText("or", conf = AppColors.subtitle, color = ColorPalette.Basics.outline)
            Spacer(Modifier.height(40.dp))
            DText(ex.ad_text ?: "", conf = AppColors.title)
            Spacer(Modifier.height(32.dp))
            AdSkipButton(
                text     = ex.ad_button ?: "",
                modifier = Modifier.fillMaxWidth().padding(horizontal = narrow),
                style    = ButtonStyle.SECONDARY,
                onClick  = { },
            )
        }
    }
}

/**
 * Splits the sheet into a scrolling offer area and a pinned footer that holds the buy controls.
 */
@Composable
fun UserScreen.eliteSheetContent(sheetKey: String, extra: PremiumExtra) {
    val ex = extra

    Column(Modifier.background(BottomSheetColors.Palette.background)) {
        // weight(1f) gives the scrolling part all the height the footer leaves free. This keeps
        // the footer at the bottom even when the offer list is long.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is recomputed only when sheetKey or the extra changes, not on every
            // recomposition.
            val title = remember(sheetKey, ex) { getSheetTitle(ex, sheetKey) }
            DText(title, conf = AppColors.headline, modifier = Modifier.padding(horizontal = 32.dp), maxLines = 3)
            Spacer(Modifier.height(16.dp))
            DText(ex.offer_text, conf = AppColors.titleMedium)
            Spacer(Modifier.height(4.dp))
            OfferList(ex)
            Spacer(Modifier.height(8.dp))
        }
        // Only the top corners are rounded, in both the shadow and the background, so the footer
        // looks like a raised panel.
        Column(
            modifier = Modifier
                .shadow(4.dp, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp))
                .padding(top = 8.dp)
                .fillMaxWidth()
                .background(ColorPalette.Basics.surface, RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A completed or cancelled purchase in the footer closes the whole sheet.
            VipBuyBottom(ex, sheetKey) { setDisplayMode(BottomSheetComponentType.NONE) }
        }
    }
}
@Composable
fun UserScreen.bottomSheetSwitch(sheetKey: String, showAd: Boolean, dismissible: Boolean = true) {
    val vipPost:   Post? = PostRepository.rememberUserPost(userContext.user, "vip_page")
    val premExtra = vipPost?.premiumExtra()
    // The flag is read from showAd only on the first composition, because remember has no key. A
    // later change to showAd is not picked up.
    val adAllowed = remember { mutableStateOf(showAd) }
    remember { mutableStateOf(false) }
    var page by remember { mutableStateOf(VipSheetPage.SELECTION) }
    // The ad option is offered to the share of users given by ad_percent, bucketed by user id
    val showVipAd = if (adAllowed.value) {
        (premExtra?.ad_percent ?: 0) > userContext.user._id % 100
    } else {
        // This branch is reached when the ad was not allowed. Otherwise, with ad_percent 30, user
        // id 1225 gives 25, which is below 30, so the ad shows; id 1234 gives 34, so it does not.
        // A null extra counts as 0 and hides the ad.
        false
    }

    when (page) {
        VipSheetPage.SELECTION -> vipSheetContent(sheetKey, premExtra, showVipAd) { page = it }
        // If the extra is null, the elite page renders nothing.
        VipSheetPage.ELITE -> if (premExtra != null) eliteSheetContent(sheetKey, premExtra)
        // The VIP+ page does not use premExtra; it loads its own post.
        VipSheetPage.VIP_PLUS -> vipPlusSheetContent(sheetKey)
    }

    BackHandler(false) {
        if (page != VipSheetPage.SELECTION) page = VipSheetPage.SELECTION
        else if (dismissible) setDisplayMode(BottomSheetComponentType.NONE)
    }
}
@Composable
fun UserScreen.vipPlusSheetContent(sheetKey: String) {
    // This reads a separate "vip_plus_page" post. If it or its extra is missing, nothing is drawn.
    val vipPlusPost: Post? = PostRepository.rememberUserPost(userContext.user, "vip_plus_page")
    val extra: VIPPlusExtra? = vipPlusPost?.vipPlusExtra()
    // The purchase callback closes the sheet.
    extra?.let { VipPlusBottom(extra = it, sheetKey) { setDisplayMode(BottomSheetComponentType.NONE) } }
}
// ── Title helper ──────────────────────────────────────────────────────────────
fun getSheetTitle(extra: PremiumExtra, sheetKey: String) = when (sheetKey) {
    "wallpaper"   -> extra.wallpaper_title
    "music"      -> extra.music_title
    "temple" -> extra.temple_title
    "god_temple" -> extra.temple_title
    "status"  -> extra.status_title
    "book"  -> extra.book_title
    "rashifal"-> extra.rashifal_title
    "course"  -> extra.course_title
    "group"   -> extra.group_title
    "god_book"   -> extra.book_title
    "mantra"      -> extra.mantra_title
    else          -> extra.title
}
// ── Sheet factories ───────────────────────────────────────────────────────────
fun UserScreen.createVipSheet(sheetKey: String, showAd: Boolean = false, dismissible: Boolean = true) =
    BottomSheetComponent(vipBottomSheet) {
        // Opens on the selection page; showAd and dismissible are passed through unchanged.
        bottomSheetSwitch(sheetKey, showAd, dismissible)
    }


/**
 * Uses the fixed key "group", so the headline is group_title. The ad is always off and the sheet
 * stays dismissible.
 */
fun UserScreen.createGroupSheet() =
    BottomSheetComponent(vipBottomSheetGroup) {
        bottomSheetSwitch("group", false)
    }



/**
 * Goes straight to the VIP+ content and skips the selection page and its page state.
 */
fun UserScreen.createVipPlusSheet(sheetKey: String) =
    BottomSheetComponent(eliteBottomSheet) {
        vipPlusSheetContent(sheetKey)
        BackHandler(false) { setDisplayMode(BottomSheetComponentType.NONE) }
    }
