package app.mantra.player

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dfile.viewer.DownloadStatus
import app.feed.action.IconTextButton
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.database.ColorPalette
import app.database.GradientBrushes
import app.ui.overlay.clickableItem
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import app.ui.screens.IconAction
import app.ui.screens.NoOpClick
import app.ui.screens.SearchIcon
import app.ui.screens.SwitchToggle
import app.ui.vipplus.VipPlusSection
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.User

@Composable
fun CloseButton() {
    SearchIcon(
        IconAction(
            iconRes = R.drawable.ic_close,
            size = 24.dp,
            onClick = {}
        )
    )
}

/**
 * The label is the playback position converted with toInt(), a space, then times_text. With no
 * extra it reads like "12 " with a trailing space. Tapping it opens the count selector.
 */
@Composable
fun showTimesText(player: MantraPlayer) {
    val currentPosition =
        MantraPlayerViewModel.instance.playbackPosition.value.toInt()
    val result = currentPosition.toString() + " " + (player.extra?.times_text ?: "")
    AdSkipButton(
        text = result,
        iconRes = R.drawable.ic_keyboard_arrow_down,
        style = ButtonStyle.Outline,
        onClick = {
            player.countSelector()
        }
    )
}

/**
 * The list is remembered without a key, so the rows and the value passed to selectCount come from
 * the first list given. The row label reads numbers1 directly.
 */
@Composable
fun showNumberList(player: MantraPlayer, numbers1: List<Int>) {
    val numbers = remember { mutableStateOf(numbers1) }
    repeat(numbers.value.size) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickableItem { player.selectCount(numbers.value[it]) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val currentPosition =
                MantraPlayerViewModel.instance.playbackPosition.value.toInt()
            // A row shows as selected only when the playback position, as an Int, equals that
            // row's count exactly.
            val isSelected = currentPosition == numbers.value[it]
            SwitchToggle(
                isSelected
            )
            Spacer(modifier = Modifier.padding(16.dp))
            DText(text = numbers1[it].toString() + " ", style = AppColors.Body)

        }

    }
}

@Composable
fun LikeButton(player: MantraPlayer, post: Post, score: PostScore?) {
    val id = post.get_id()
    // This is keyed on the post id, so the like observer is rebuilt when the post changes. The
    // account id is read only when it is rebuilt.
    val likeEvent by remember(id) {
        PostActionRepo.instance.observeEvent(
            accountId = player.source.account.get_id(),
            postId = id,
            type = PostEventType.LIKE
        )
    }.observeAsState()
    // The stored count plus one while a local like event exists. For example, 10 stored likes and
    // an event show 11; with no score row and no event it shows 0.
    val likes = (score?.likes ?: 0L) + if (likeEvent != null) 1 else 0

    IconTextButton(
        text = likes.toString(),
        iconRes = if (likeEvent != null) R.drawable.ic_favorite else R.drawable.ic_favorite_border,
        tint = if (likeEvent != null) GradientBrushes.highlight else GradientBrushes.neutral,
        size = 32.dp,
        color = ColorPalette.Basics.primary,
        onClick = {
            player.toggleLike(id, likeEvent)
        }
    )
}

@Composable
fun MantraPlayerView(player: MantraPlayer) {
    val current = MantraPlayerViewModel.instance.currentPost.value
    // With no current post the id falls back to an empty string. Both lookups below are recreated
    // whenever this id changes.
    val postId = current?.get_id() ?: ""
    val postFlow = remember(postId) { PostRepo.shared.getPostById(postId) }.observeAsState()
    val formay = remember(postId) { PostRepo.shared.getPostScore(postId) }.observeAsState()
    val post = remember(postFlow.value) { postFlow.value }
    // The score stays 0.0 when there is no score row or its score is null.
    var resuilt = 0.0
    if (formay.value?.score != null) {
        resuilt = formay.value?.score!!
    }
    // This is keyed on the loaded post's id, so it runs once while the post is null and again when
    // the post arrives. PlayLimitAction returns at once for a null post.
    LaunchedEffect(post?.get_id()) {
        PlayLimitAction(player, post)()
    }
    if (post != null) {
        val extra = post.mantraExtra()
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DText(
                text = post.dname(),
                style = AppColors.Headline,
                color = ColorPalette.Basics.primary
            )
            // The stored seen count plus one. For example, seen = 41 shows "42 plays", and no
            // score row shows "1 plays".
            DText(
                text = ((formay.value?.seen ?: 0L) + 1L).toString() + " plays",
                style = AppColors.Caption,
                color = ColorPalette.Basics.secondary
            )
            // The weight gives this block the leftover height, but never more than 300dp.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(max = 300.dp)
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Falls back to the display name when there is no mantra extra or its text is
                // null.
                val title = extra?.text ?: post.dname()
                DText(
                    text = title,
                    style = AppColors.Display,
                    color = Color(0xFFF2CE89),
                    maxLines = 10,
                    textAlign = TextAlign.Center
                )
            }
            // This is keyed on the post value, so a VIEW is recorded again whenever the observed
            // post changes by equals, not only by id.
            LaunchedEffect(post) {
                PostActionRepo.instance.recordAction(
                    accountId = player.accountKey(),
                    postId = post.get_id(),
                    type = PostEventType.VIEW
                )
            }
            MantraDetails(player, post)
            VipPlusSection(player)
            // String.format uses the default locale, so the decimal separator may be a comma. A
            // score of 0.0 shows as 0.00000000.
            DText(
                text = "%.8f".format(resuilt),
                style = AppColors.Small,
                color = ColorPalette.Basics.primary
            )
        }
    }
}

@Composable
fun MantraUpdate(player: MantraPlayer) {
    // This is remembered without keys, so the playlist or language is read once at first
    // composition. Playlist ids are space-separated in extra, and consecutive spaces produce empty
    // ids.
    val postsState = remember {
        val playlist = player.playlistPost
        if (playlist == null) {
            PostRepo.shared.getPostsByLang(
                langCode = player.source.account.lang,
                type = 231
            )
        } else {
            PostRepo.shared.getPostsByIds(playlist.extra.split(" "))
        }
    }.observeAsState(emptyList())
    val otherUserPosts = remember {
        PostRepo.shared.getPostById(player.id)
    }.observeAsState()
    // Update queue when both posts and other user posts are ready
    LaunchedEffect(postsState.value.isNotEmpty(), otherUserPosts.value != null) {
        // The keys are booleans, so this reruns only when readiness flips, not when the list
        // contents change. It also runs at first composition with both false, hence the recheck.
        if (postsState.value.isNotEmpty() && otherUserPosts.value != null) {
            MantraPlayerViewModel.setQueue(postsState.value, otherUserPosts.value)
        }
    }
}

@Composable
fun MantraHeader(user: User) {
    val current = MantraPlayerViewModel.instance.currentPost.value
    val postId = current?.get_id() ?: ""
    val item = remember(postId) { PostRepo.shared.getPostById(postId) }.observeAsState().value
    // AdDismissListener sets isStopped when the full view is left while playing. The bar also
    // waits for the post to load.
    if (MantraPlayerViewModel.instance.isStopped.value && item != null) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(bottom = 64.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The clip rounds the background image's corners. With FillWidth the image may be
            // taller than 72dp, and the clip crops it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .height(72.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // Box children stack in order, so the background is drawn first and the text row
                // sits on top.
                Box(modifier = Modifier.fillMaxSize()) {
                    Image(
                        painter = painterResource(R.drawable.mantra_background),
                        contentDescription = "MantraBackground",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                }
                Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        DText(
                            text = item.dname(),
                            style = AppColors.Title,
                            color = ColorPalette.Basics.primary,
                            maxLines = 1
                        )
                        DText(
                            text = item.mantraExtra()?.sub_text ?: "",
                            style = AppColors.Subtitle,
                            color = ColorPalette.Basics.primary,
                            maxLines = 1
                        )
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Download button on the right
                        DownloadStatus(item, user)
                        CloseButton()
                    }
                }
            }
        }
    }
}

@Composable
fun SettingsButton() {
    SearchIcon(
        IconAction(
            iconRes = R.drawable.ic_settings,
            size = 32.dp,
            onClick = {}
        )
    )
}

@Composable
fun MantraDetails(player: MantraPlayer, post: Post) {
    val postId = post.get_id()
    // This score observation is shared by ShareCount and LikeButton below.
    val scoreFlow = remember(postId) {
        PostRepo.shared.getPostScore(post.get_id())
    }.observeAsState(null)
    val score = scoreFlow.value
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(24.dp))
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            ShareCount(score)
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .border(2.dp, ColorPalette.Basics.primary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                DText(
                    text = MantraPlayerViewModel.instance.currentCount.value.toString(),
                    style = AppColors.Display,
                    color = ColorPalette.Basics.primary
                )
            }
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            LikeButton(player, post, score)
        }
        Spacer(modifier = Modifier.size(24.dp))
    }
    Spacer(modifier = Modifier.size(24.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        ShareButton(player)
        Spacer(modifier = Modifier.size(24.dp))
        showTimesText(player)
    }
    Spacer(modifier = Modifier.size(16.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        FavoriteButton()
        Spacer(modifier = Modifier.size(48.dp))
        DownloadStatus(post, player.source.account)
        Spacer(modifier = Modifier.size(48.dp))
        SettingsButton()
    }
    Spacer(modifier = Modifier.size(16.dp))
    // On leaving, the mini player is flagged if playback is still running
    DisposableEffect(true) {
        // The listener is returned as the effect result, so its dispose runs when this composable
        // leaves composition. The constant key keeps it from rerunning.
        AdDismissListener()
    }
}

@Composable
fun FavoriteButton() {
    SearchIcon(
        IconAction(
            iconRes = R.drawable.ic_bookmark,
            size = 32.dp,
            onClick = {}
        )
    )
}

@Composable
fun RingtoneSection(player: MantraPlayer) {
    val current = MantraPlayerViewModel.instance.currentPost.value
    val postId = current?.get_id() ?: ""
    val item = remember(postId) { PostRepo.shared.getPostById(postId) }.observeAsState(null).value
    if(item != null)
    {
        val context = LocalContext.current
        // The callback ignores the returned result and applies the ringtone for the item captured
        // at composition.
        val resultLauncher = rememberLauncherForActivityResult(i.h_2()) {
            player.applyRingtone(context, item)
        }
        // Its callback forwards resultLauncher, so that launcher has to be created first.
        val requestLauncher = rememberLauncherForActivityResult(i.f_2()) {
            player.onRingtoneRequest(context, item, resultLauncher)
        }
        Box(
            modifier = Modifier.clickableItem {
                player.setRingtone(context, item, resultLauncher, requestLauncher)
            }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Empty text when the player has no extra or no set_ringtone.
                val playerName = player.extra?.set_ringtone ?: ""
                DText(
                    text = playerName.toString(),
                    style = AppColors.Body,
                    color = ColorPalette.Basics.primary
                )
                Spacer(modifier = Modifier.size(12.dp))
                SearchIcon(
                    IconAction(
                        iconRes = R.drawable.ic_download_item,
                        size = 24.dp,
                        onClick = NoOpClick
                    )
                )
            }
        }
    }
}

@Composable
fun ShareButton(player: MantraPlayer) {
    val result = player.extra?.share_button_text ?: ""
    AdSkipButton(
        text = result,
        iconRes = R.drawable.share,
        style = ButtonStyle.Outline,
        onClick = {
            player.share()
        }
    )
}

@Composable
fun MantraNumberRow(player: MantraPlayer) {
    // These are the fixed count choices, and each one becomes a selectable row.
    val numbers = listOf(1, 5, 11, 21, 27, 108, 1008)
    Column {
        showNumberList(player, numbers)
    }
}

@Composable
fun ShareCount(score: PostScore?) {
    // Shows 0 when there is no score row. Tapping does nothing.
    IconTextButton(
        text = (score?.shares ?: 0L).toString(),
        iconRes = R.drawable.share,
        tint = GradientBrushes.neutral,
        color = ColorPalette.Basics.primary,
        onClick = { }
    )
}
