/*
 * Renders the group home screen as composables that extend GroupHomeScreen and share its `extra`
 * strings, `groupId` and `userContext`: a header, a join card for non-members, a row of share
 * tiles, a list of recent members and a top bar. Whether a membership exists decides what shows: a
 * null member brings up the join card, and the top bar gets its options action only once the DAO
 * returns a membership row. The recent-members list is fetched from the API once and stays hidden
 * while empty. createJoinBottomSheet builds a separate join sheet, tagged with groupJoinBottomKey,
 * whose button calls joinGroup.
 */
@file:JvmName("GroupHomeScreenKt")

package app.chat

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.ScreenSection
import app.bottomsheet.NegateIntLambda
import app.bottomsheet.UserScreen
import app.network.ApiService
import app.network.ResponseMapper
import app.profile.NameAvatar
import app.repo.GroupRepository
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.JoinButton
import app.ui.screens.SecondaryActionButton
import app.database.ColorPalette
import app.database.GradientBrushes
import app.database.throttledClickable as appClickable
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupMemberDetails
import com.dalriza.sanatan.data.SanatanGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dalriza.sanatan.R
import java.text.DateFormat
import java.util.Date

/**
 * Type tag for the join sheet; createJoinBottomSheet stamps every component it builds with this
 * same key.
 */
val groupJoinBottomKey = BottomSheetComponentType("GROUP_JOIN_BOTTOM")

@Composable
fun GroupHomeScreen.JoinAppsRow(member: GroupMember?) {
    // Remembered once, so the entry list is not rebuilt on recomposition.
    val apps = remember { GroupState.entries.toList() }
    Row(
        modifier = Modifier.fillMaxWidth().padding(24.dp)
    ) {
        // There are always three equally weighted slots. With fewer than three GroupState entries
        // the extra slots stay as empty boxes, so each tile keeps a third of the width. Entries
        // past the third are never shown.
        repeat(3) { i ->
            Box(modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 8.dp)) {
                apps.getOrNull(i)?.let { app -> AppButton(app, member) }
            }
        }
    }
}

@Composable
fun GroupHomeScreen.GroupHeader(group: SanatanGroup) {
    Spacer(Modifier.size(24.dp))
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(56.dp).clip(CircleShape)) {
            // The circular clip applies to both branches: the stored profile file when one is set,
            // otherwise an avatar built from the group name.
            if (group.profile != null) DfileIdViewer(group.profile, group.name)
            else NameAvatar.drawNameAvatar(group.name)
        }
        Spacer(Modifier.size(16.dp))
        Column {
            DText(group.name, AppColors.title)
            // The description is cut to a single line so the header height stays fixed.
            DText(group.desc, AppColors.subtitle, color = ColorPalette.Basics.steel, maxLines = 1)
        }
    }
    Spacer(Modifier.size(16.dp))
}

@Composable
fun GroupHomeScreen.GroupJoinPanel(group: SanatanGroup, member: GroupMember?) {
    // Nothing is emitted for an existing member, so the card disappears as soon as a membership is
    // passed in.
    if (member == null) {
        val scope = rememberCoroutineScope()
        val loading = remember { mutableStateOf(false) }
        // Premium users join (JoinStatusEffect); others get the VIP sheet.
        val gate = remember(scope) { PremiumGateAction(this, scope, loading) }
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .height(80.dp)
                .background(ColorPalette.peach, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .appClickable { gate.invoke() }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Layered card artwork
                Box(modifier = Modifier.fillMaxSize()) {
                    Image(painterResource(2131231147), "", Modifier.fillMaxSize(), contentScale = ContentScale.FillHeight)
                    Image(painterResource(2131231070), "", Modifier.fillMaxSize(), contentScale = ContentScale.FillHeight)
                }
                Box(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
                    // The card title is the group name followed by the localized join text, with
                    // one space between them.
                    DText("${group.name} ${extra.join_title}", AppColors.subtitle, color = ColorPalette.Basics.black)
                }
                JoinButton(extra.join_group, isLoading = loading.value, onClick = { gate.invoke() })
                Spacer(modifier = Modifier.size(8.dp))
            }
        }
    }
}

@Composable
fun GroupHomeScreen.LatestMembers() {
    // The list starts empty, so the card below is hidden until the fetch fills it. It also stays
    // hidden when the response has no data or only null items.
    val members = remember { mutableStateOf(listOf<GroupMemberDetails>()) }
    if (members.value.isNotEmpty()) {
        Box(
            modifier = Modifier.padding(24.dp)
                .background(GradientBrushes.creamGradient, RoundedCornerShape(24.dp))
        ) {
            // Height is capped at 300dp; longer lists scroll inside the LazyColumn.
            Column(modifier = Modifier.fillMaxWidth().heightIn(max = 300.dp)) {
                DText(extra.latest_members, AppColors.title, modifier = Modifier.padding(16.dp))
                LazyColumn {
                    items(members.value) { item ->
                        MemberDetailRow(item)
                    }
                }
            }
        }
    }
    val scope = rememberCoroutineScope()
    // The constant key means this runs once each time the composable enters composition. The
    // request runs in the remembered scope on the IO dispatcher, so it ends when that scope leaves
    // composition.
    LaunchedEffect(true) {
        // Load the member list once, off the main thread
        scope.launch(Dispatchers.IO) {
            val res = ApiService.appService.getGroupMembers(groupId)
            // Null entries are dropped before the list is stored. A response with no data leaves
            // the previous list as it was.
            ResponseMapper<List<GroupMemberDetails?>>().unwrap(res).data?.let { members.value = it.filterNotNull() }
        }
    }
}

@Composable
fun GroupHomeScreen.AppButton(app: GroupState, member: GroupMember?) {
    // Square tile (aspect ratio 1) painted with the state's brush. A tap shares through this app
    // and passes the member along, which may be null.
    Column(
        modifier = Modifier.fillMaxWidth()
            .aspectRatio(1f)
            .background(app.brush, RoundedCornerShape(16.dp))
            .appClickable { shareTo(app, member) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(app.icon), "", Modifier.size(32.dp), contentScale = ContentScale.Fit)
        // Falls back to the raw key when `extra.apps` has no label for it.
        DText(extra.apps[app.key] ?: app.key, AppColors.title, color = ColorPalette.Basics.white)
    }
}

@Composable
fun MemberDetailRow(member: GroupMemberDetails) {
    Row(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
        Box(modifier = Modifier.size(48.dp)) {
            NameAvatar.drawNameAvatar(member.name)
        }
        Spacer(Modifier.size(16.dp))
        Column {
            DText(member.name, AppColors.subtitle)
            // `updated_at` is taken as seconds and converted to milliseconds before the product
            // becomes a Long. For example, 1,700,000,000 becomes 1,700,000,000,000 ms. The date is
            // formatted with the default locale's date style.
            DText(DateFormat.getDateInstance().format(Date((member.updated_at * 1000).toLong())), AppColors.caption, color = ColorPalette.Basics.steel)
        }
    }
}

@Composable
fun GroupHomeScreen.JoinMembersSheet() {
    // The DAO query is created once per composition entry. observeAsState starts at null until the
    // first row arrives.
    val membership = remember { GroupRepository.instance.dao.members(groupId, userContext.user._id) }
    val member by membership.observeAsState(null)
    val list = remember(member) {
        // Rebuilt whenever the observed membership changes. Only a member gets the action that
        // switches to the options tab.
        if (member == null) listOf() else listOf(SecondaryActionButton(2131231125) { setDisplayMode(GroupHomeScreen.optionsTab) })
    }
    // The back arrow is always present, whatever the membership.
    ScreenSection(icon = SecondaryActionButton(R.drawable.ic_arrow_back) { goBack() }, actions = list)
}

fun createJoinBottomSheet(
    userId: Long,
    currentUser: UserScreen,
    text: String
): BottomSheetComponent {

    // The sheet content loads the current user's post for the group home page and takes its join
    // strings from that post. While the post is null, the button label falls back to empty text.
    return BottomSheetComponent(
        type = groupJoinBottomKey,
        content = {
            val post = PostRepo.rememberUserPost(currentUser.userContext.user, "group_home_page")
            val extra = post?.groupHomeExtra()
            val scope = rememberCoroutineScope()
            Column(
                modifier = Modifier.padding(24.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DText(text, AppColors.title)

                Spacer(modifier = Modifier.size(48.dp))

                // isLoading is fixed at false, so the button shows no progress while joinGroup
                // runs. Each tap launches its own join coroutine in the sheet's scope.
                JoinButton(extra?.join_group ?: "", isLoading = false, onClick = {
                    scope.launch { joinGroup(userId, currentUser) }
                })

                Spacer(modifier = Modifier.size(48.dp))
            }
        }
    )
}
