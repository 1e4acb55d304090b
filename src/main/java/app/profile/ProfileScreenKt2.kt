/*
 * Builds the profile screen as composable extensions on ProfilePage and UserScreen, and every part
 * reads the signed-in user from userContext.user. ProfileContent stacks the user header, the
 * referral banner and the configured sections in one scrolling column. ProfileSections passes each
 * section to SettingsSection, and SettingsItem maps each row key to a navigation row, a legal
 * sheet link, the logout dialog row, the English-version toggle or the VIP block. The referral and
 * VIP blocks appear only once PostRepo supplies their posts, so both can be missing from a given
 * composition.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.ProfilePageExtra
import com.dalriza.sanatan.data.User
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.AdSkipButton
import app.ui.screens.SecondaryActionButton
import app.ui.screens.SearchIcon
import app.ui.screens.ButtonConf
import app.database.ColorPalette
import app.database.throttledClickable as appClickable
import app.main.screen.LanguageToggleRow as LabeledSwitch
import androidx.activity.compose.BackHandler as BackPressHandler
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.DialogComponentType
import app.bottomsheet.UserScreen
import app.repo.PostRepo
import app.file.AppUpdater
import app.minelia.UserBadges
import app.minelia.ProfilePicFull
import app.minelia.ProfilePicSimple

/**
 * Tapping anywhere on the full-width row opens the bottom sheet of the given type through
 * openLegalSheet. Only the leading icon and the label differ between calls; the trailing image and
 * the layout match LogoutRow and NavigationRow.
 */
@Composable
fun ProfilePage.LegalLink(
    name: String,
    iconRes: Int,
    type: BottomSheetComponentType
) {
    Box(modifier = Modifier.fillMaxWidth().appClickable { openLegalSheet(type) }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.size(16.dp))
            DText(text = name, conf = AppColors.body)
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(2131231173), contentDescription = null, modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * Paints a header band in the background colour of the user's level, so the band changes with
 * getLevel(). Premium users also get a 30dp badge slot under the avatar.
 */
@Composable
fun ProfilePage.UserDetails() {
    val user: User = userContext.user
    Box(modifier = Modifier.fillMaxWidth().background(user.getLevel().background, RectangleShape)) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                UserAvatar()
                Spacer(modifier = Modifier.size(4.dp))
                if (user.isPremium()) {
                    Box(modifier = Modifier.height(30.dp)) {
                        UserBadges.showUserBadge(user)
                    }
                }
            }

            Spacer(modifier = Modifier.size(16.dp))

            Column(modifier = Modifier.weight(1f)) {
                DText(text = user.name, conf = AppColors.title)
                // A null email still draws a text line, using an empty string.
                DText(text = user.email ?: "", conf = AppColors.subtitle, color = ColorPalette.Basics.silver)
                // Show the phone only when something is left besides the country prefix
                val phone = user.phone
                // replace removes every "91-" in the number, not just a leading one. "91-" alone
                // becomes empty and is hidden, while "91-98765" leaves "98765" and the line is
                // shown. The line then prints the full number, prefix included.
                if (phone != null && phone.replace("91-", "").isNotEmpty()) {
                    DText(text = user.phone ?: "", conf = AppColors.subtitle, color = ColorPalette.Basics.silver)
                }
            }
            // The edit action is a SecondaryActionButton passed to SearchIcon, and pressing it
            // calls editProfile.
            SearchIcon(SecondaryActionButton(2131230957) { editProfile() })
        }
    }
}

/**
 * The tap does not log out directly: it asks showDialog to open the dialog of the given type, and
 * any follow-up is left to that dialog.
 */
@Composable
fun ProfilePage.LogoutRow(name: String, type: DialogComponentType) {
    Box(modifier = Modifier.fillMaxWidth().appClickable { showDialog(type) }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(R.drawable.ic_profile_icon), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.size(16.dp))
            DText(text = name, conf = AppColors.body)
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(2131231173), contentDescription = null, modifier = Modifier.size(16.dp))
        }
    }
}

/**
 * The row is not clickable itself; LabeledSwitch gets the current en_ver and calls toggleEnVer.
 * The value is read from the user again on each recomposition, so it reflects whatever toggleEnVer
 * leaves in userContext.
 */
@Composable
fun ProfilePage.VersionRow(title: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(R.drawable.ic_version), contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(modifier = Modifier.size(16.dp))
        val version = userContext.user.en_ver
        LabeledSwitch(title, version) { toggleEnVer() }
    }
}

@Composable
fun ProfilePage.NavigationRow(name: String, route: String?, iconRes: Int) {
    // With a null route the row still reacts to taps but does nothing. Otherwise it calls navigate
    // with an empty options block.
    Box(modifier = Modifier.fillMaxWidth().appClickable { route?.let { navigate(it) {} } }) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.size(16.dp))
            DText(text = name, conf = AppColors.body)
            Spacer(modifier = Modifier.weight(1f))
            Image(painter = painterResource(2131231173), contentDescription = null, modifier = Modifier.size(16.dp))
        }
    }
}

@Composable
fun ProfilePage.ProfileContent() {
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The inner column scrolls while the outer one only fills the screen. rememberScrollState
        // keeps the scroll offset across recompositions.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(16.dp))
            UserDetails()
            Spacer(modifier = Modifier.size(16.dp))
            ReferralCard()
            Spacer(modifier = Modifier.size(8.dp))
            // The list of sections comes from profilePageExtra rather than being fixed here.
            ProfileSections(profilePageExtra)
        }
    }
}

@Composable
fun ProfilePage.UserAvatar() {
    // The avatar is clipped to a 64dp circle before the click modifier is applied, and a tap calls
    // openProfilePic.
    Box(modifier = Modifier.size(64.dp).clip(CircleShape).appClickable { openProfilePic() }) {
        ProfilePicSimple(userContext.user)
    }
}

@Composable
fun ProfilePage.AccountSection() {
    val user = userContext.user
    // Shows the full-size picture, and its close callback calls closeProfilePic.
    ProfilePicFull(user) { closeProfilePic() }
    // The back handler is created with false as its enabled flag and calls goBack when it handles
    // a back press.
    BackPressHandler(false) { goBack() }
}

@Composable
fun UserScreen.ReferralCard() {
    // If the "referral_page" post or its referralPageExtra is null, the function returns before
    // drawing anything, so the banner takes no space.
    val referWidget = PostRepo.rememberUserPost(userContext.user, "referral_page")
        ?.referralPageExtra() ?: return

    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(3.28f).appClickable { openReferralPage() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.head_referral),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    DText(text = referWidget.banner_title, conf = AppColors.headline)
                    DText(text = referWidget.text, conf = AppColors.body, color = ColorPalette.Basics.muted)
                }
                Spacer(modifier = Modifier.size(12.dp))
                val share = referWidget.share_button
                // The button label comes from the post's share_button field, and a press calls
                // shareReferral.
                AdSkipButton(text = share,
                    onClick = { shareReferral() })
            }
        }
    }
}

@Composable
fun ProfilePage.SettingsItem(row: Map.Entry<String, String>) {
    // vip_by_pass is read from the saved config once, when this item enters composition, and is
    // not read again on recomposition. When it is true, both the PAYMENTS row and the VIP_PLAN row
    // are hidden.
    val vipByPass = remember { AppUpdater.ConfigStore.loadSavedConfig().vip_by_pass }
    // The row key selects the widget and the row value is its label. Keys not listed here draw
    // nothing.
    when (row.key) {
        "PAYMENTS" -> if (!vipByPass) {
            NavigationRow(row.value, "transaction", R.drawable.payment_header)
        }

        "LOGOUT" -> LogoutRow(row.value, ProfilePage.logoutDialogKey)
        "VIP_PLAN" -> if (!vipByPass && userContext.user.isPremium()) {
            NavigationRow(row.value, "plan/vip", R.drawable.ic_vip)
        }

        "REFUND" -> LegalLink(row.value, 2131231163, LegalSheets.aboutUsSheetType)
        "WIDGET" -> NavigationRow(row.value, "profile/appIcon", R.drawable.ic_about)
        "TERMS_AND_CONDITION" -> LegalLink(
            row.value,
            R.drawable.ic_vip,
            LegalSheets.termsSheetType
        )

        "NOTIFICATION" -> NavigationRow(row.value, "notification", R.drawable.ic_notification)
        "LANGUAGE" -> NavigationRow(row.value, "language", R.drawable.ic_about)
        "VIP" -> VipSection()
        "ABOUT" -> LegalLink(row.value, 2131231163, LegalSheets.contactUsSheetType)
        "FEEDBACK" -> NavigationRow(row.value, "feedback", 2131231044)
        "PRIVACY_POLICY" -> LegalLink(row.value, 2131231163, LegalSheets.privacySheetType)
        "APP_ICON" -> NavigationRow(row.value, "profile/appIcon", R.drawable.ic_profile_pic)
        "EN_VER" -> VersionRow(row.value)
    }
}

@Composable
fun ProfilePage.SettingsSection(section: Map.Entry<String, Map<String, String>>) {
    // The section key is shown as the heading. Rows follow the iteration order of the section's
    // map.
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        DText(text = section.key, conf = AppColors.title)
        section.value.forEach { SettingsItem(it) }
    }
}

@Composable
fun ProfilePage.ProfileSections(extra: ProfilePageExtra) {
    Column {
        // Sections follow the iteration order of extra.sections.
        extra.sections.forEach { SettingsSection(it) }
    }
}

@Composable
fun ProfilePage.VipSection() {
    // The LiveData for the user's language is looked up once per composition of this block.
    // observeAsState starts at null, so nothing is drawn until the first post arrives.
    val vipPostLive = remember { PostRepo.shared.getPostLive(userContext.user.lang, "vip_page") }
    val vipPost = vipPostLive.observeAsState(null).value
    vipPost?.let { post ->
        val vipWidget = remember { post.premiumExtra() }
        val isPremium = userContext.user.isPremium()

        // Premium users see their member card, and everyone else sees the promotional banner. Both
        // call openVip on tap.
        if (isPremium) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth().padding(16.dp).appClickable { openVip() }
            ) {
                VipMemberCard(this@VipSection)
            }
        } else {
            Box(
                modifier = Modifier.fillMaxWidth().aspectRatio(3.28f).appClickable { openVip() }
                    .clip(RoundedCornerShape(16.dp))
            ) {
                Image(
                    painter = painterResource(R.drawable.vip_rediant),
                    contentDescription = "bmp",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                Row(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights of 1, 2 and 1 split the leftover width into quarters. The text sits
                    // after the first quarter, and the button sits before the last quarter.
                    Spacer(modifier = Modifier.weight(1f))
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        DText(text = vipWidget.title, conf = AppColors.title)
                        DText(text = vipWidget.subtitle, conf = AppColors.subtitle, color = ColorPalette.Basics.frost)
                    }
                    Spacer(modifier = Modifier.weight(2f))
                    AdSkipButton(vipWidget.button_text, style = ButtonConf.SECONDARY) { openVip() }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/** Opens the referral page (its banner on the profile). */
fun UserScreen.openReferralPage() = navigate("referral") {}

/** The banner's share button: the invite link is shared from the referral page's share sheet. */
fun UserScreen.shareReferral() = navigate("referral") {}

/** The member card of a premium user: the level's card art with the name and the member number. */
@Composable
fun VipMemberCard(page: ProfilePage) {
    // The card's art and text colour both come from the user's level, so a level change restyles
    // the whole card.
    val user = page.userContext.user
    Box {
        Image(painterResource(user.getLevel().template), "Template", Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        Column(Modifier.padding(16.dp)) {
            DText(user.name, AppColors.title, color = user.getLevel().cardTextColor)
            // The id string is split into groups of four joined by spaces, then cut to 14
            // characters. For example, "1234567890123456" becomes "1234 5678 9012 3456" and then
            // "1234 5678 9012", which is three groups.
            DText(user._id.toString().chunked(4).joinToString(" ").take(14), AppColors.title, color = user.getLevel().cardTextColor)
        }
    }
}
