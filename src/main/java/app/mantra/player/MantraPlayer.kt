/*
 * Builds a mantra playback screen on the bottom-sheet framework: MantraPlayer supplies the
 * background, footer sheets, bottom slot and top bar, and the composables below draw the player
 * body and route taps back to its methods. Shared playback state lives in
 * MantraPlayerViewModel.instance: targetRepetitions, currentPost and playbackPosition are read
 * here, and MantraUpdate fills the queue by calling setQueue. Likes and shares are written through
 * PostActionRepo from coroutines launched on Dispatchers.IO. Setting a ringtone runs a permission
 * flow across the two activity-result launchers created in RingtoneSection, and each successful
 * path ends in ringtoneSet.
 */
package app.mantra.player

import app.ui.screens.SelectableItem
import app.minelia.logTag
import app.repo.PostRepo
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.vip.createVipPlusSheet
import app.vip.createVipSheet
import app.vip.eliteBottomSheet
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.MantraPageExtra
import com.dalriza.sanatan.data.Post
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.bottomsheet.CoreScreen
import com.dalriza.sanatan.data.PostEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.dfile.viewer.DownloadStatus
import app.feed.action.IconTextButton
import app.repo.PostActionRepo
import app.database.ColorPalette
import app.database.GradientBrushes
import app.database.throttledClickable
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import app.ui.screens.IconButton
import app.ui.screens.defaultIcon
import app.ui.screens.SearchIcon
import app.ui.vipplus.VipPlusSection
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.User

class MantraPlayer(
    state: ScreenState,
    userContext: UserContext,
    val post: Post?,
    val source: String,
    val extra: MantraPageExtra?
)
    : UserScreen(state, userContext) {

    /**
     * countSelector keys the footer sheet that holds MantraNumberRow; showTimesText opens it and
     * selectCount closes it again.
     */
    companion object {
        val countSelector = BottomSheetComponentType("COUNT_SELECTOR")

        /**
         * Loads the mantra2_page post for its MantraPageExtra and draws nothing until that extra
         * exists. The postId ALL_MANTRA builds a player with no playlist post, so MantraUpdate
         * queues posts by the user's language. Any other id waits for that post to load and passes
         * it as the playlist. In both branches the player is remembered with only the user as key,
         * so once it is built, a later change of postId does not rebuild it.
         */
        @Composable
        fun MantraPlayerContent(userContext: UserContext, postId: String, source: String) {
            val state = OverlayComposables.rememberViewModel("MantraPlayer")
            val user = userContext.user
            val post = PostRepo.shared.rememberUserPost(user, "mantra2_page")
            val extra = post?.mantraPageExtra()
            if (extra != null) {
                if (postId == "ALL_MANTRA") {
                    remember(user) {
                        MantraPlayer(
                            state, userContext, null, source, extra
                        )
                    }.Content()
                }
                else {
                    // startPost is null while the lookup is pending, and the screen draws nothing
                    // until it arrives.
                    val startPost =
                        remember(postId) { PostRepo.shared.getPostById(postId) }.observeAsState(null).value
                    startPost?.let {
                        remember(user) {
                            MantraPlayer(
                                state, userContext, it, source, extra
                            )
                        }.Content()
                    }
                }
            }
        }
    }

    override fun getHeaderItems(): List<BackgroundComponent> {
        return listOf(
            BackgroundComponent(content = BackgroundHolder.backgroundComposable)
        )
    }

    /**
     * These are the sheets that setDisplayMode can open: the share sheet under logTag, the count
     * selector under countSelector, and the two VIP sheets built by their factory calls.
     */
    override fun getFooterItems(): List<BottomSheetComponent> {
        return listOf(
            BottomSheetComponent(logTag) {
                ShareSheetContent(this@MantraPlayer).content()
            },
            BottomSheetComponent(countSelector) {
                MantraNumberRow(this@MantraPlayer)
            },
            createVipSheet("mantra_player", true),
            createVipPlusSheet("ringtone_mantra")
        )
    }

    /**
     * MantraUpdate draws nothing visible and only feeds the view model's queue; MantraPlayerView
     * draws the player from that queue.
     */
    override fun getBottomItems(): List<SheetSlot> {
        return listOf(
            SheetSlot {
                MantraUpdate(this@MantraPlayer)
                MantraPlayerView(this@MantraPlayer)
            }
        )
    }

    /**
     * The top bar has the back icon on the left, a weighted spacer that pushes the repetition
     * button to the right, and a 16dp right margin.
     */
    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(
            TopBarComponent {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The my_posts icon serves as the back button here and calls goBack.
                    SearchIcon(SelectableItem(R.drawable.my_posts) {
                        goBack()
                    })
                    Spacer(Modifier.weight(1f))
                    showTimesText(this@MantraPlayer)
                    Spacer(Modifier.width(16.dp))
                }
            }
        )
    }

    /**
     * Stores [count] as the repetitions to play and closes the count selector.
     */
    fun selectCount(count: Int) {
        // showTimesText and every showNumberList row read this value, so the label and the
        // selected row follow the new count.
        MantraPlayerViewModel.instance.targetRepetitions.value = count
        setDisplayMode(BottomSheetComponentType.NONE)
    }

    /**
     * likeEvent is the event the caller observed. LikePostCoroutine uses it to choose its call:
     * updateNewAction when it is null, recordAction otherwise. The write runs on a new IO scope
     * and is not awaited. The UI learns of the change only through the observeEvent stream in
     * LikeButton.
     */
    fun toggleLike(postId: String, likeEvent: PostEvent?) {
        CoroutineScope(Dispatchers.IO).launch { LikePostCoroutine(this@MantraPlayer, postId, likeEvent)() }
    }

    /**
     * Hands the post to the repository for sharing. The SHARE event is recorded separately, by
     * recordShare from the share sheet's clear callback.
     */
    fun sharePost(post: Post) {
        PostActionRepo.instance.sharePost(userContext.user, post)
    }

    /**
     * Closes the share sheet before the SHARE event is recorded.
     */
    fun recordShare(postId: String) {
        setDisplayMode(BottomSheetComponentType.NONE)
        // The SHARE event is written as a new action through SharePostCoroutine, off the main
        // thread.
        CoroutineScope(Dispatchers.IO).launch { SharePostCoroutine(this@MantraPlayer, postId)() }
    }

    /**
     * Playback is paused first. Only elite users can set a ringtone; the others get the elite
     * sheet. Missing permissions are requested and the ringtone is not set on that path.
     */
    fun setRingtone(
        context: Context,
        post: Post,
        resultLauncher: ActivityResultLauncher<Intent>,
        requestLauncher: ActivityResultLauncher<Array<String>>
    ) {
        MantraPlayerViewModel.instance.pause()
        if (userContext.user.isElite()) {
            // An empty permission list means nothing more is needed, and launchRingTone runs at
            // once. It receives resultLauncher, so it can still open the write-settings screen.
            val permissions = requiredPermissions(context)
            if (permissions.isEmpty()) {
                launchRingTone(context, post, userContext.user, resultLauncher) { ringtoneSet() }
            } else {
                // The result of this request arrives in requestLauncher's callback, which in
                // RingtoneSection calls onRingtoneRequest with the same post.
                requestLauncher.launch(permissions.toTypedArray())
            }
        } else {
            setDisplayMode(eliteBottomSheet)
        }
    }

    /**
     * After the permission request; the write-settings screen may still open through
     * [resultLauncher].
     */
    fun onRingtoneRequest(context: Context, post: Post, resultLauncher: ActivityResultLauncher<Intent>) {
        // The outcome of the permission request is not checked here; this path passes the same
        // success callback to launchRingTone as the other two paths.
        launchRingTone(context, post, userContext.user, resultLauncher) { ringtoneSet() }
    }

    /**
     * After the write-settings screen; a null launcher keeps it from reopening when the grant is
     * still missing.
     */
    fun applyRingtone(context: Context, post: Post) {
        launchRingTone(context, post, userContext.user, null) { ringtoneSet() }
    }

    /**
     * This is the shared success step of all three ringtone paths. It falls back to an empty
     * screen name when extra or its set_ringtone_successful field is null.
     */
    private fun ringtoneSet() {
        CoreScreen.setScreenName(extra?.set_ringtone_successful ?: "")
    }
}

/**
 * The label is the repetitions to play, a space, then times_text. With no extra it reads like
 * "108 " with a trailing space. Tapping it opens the count selector.
 */
@Composable
fun showTimesText(player: MantraPlayer) {
    val currentPosition =
        MantraPlayerViewModel.instance.targetRepetitions.value.toInt()
    val result = currentPosition.toString() + " " + (player.extra?.times_text ?: "")
    AdSkipButton(
        text = result,
        icon = R.drawable.ic_keyboard_arrow_down,
        style = ButtonStyle.OUTLINED,
        onClick = {
            player.setDisplayMode(MantraPlayer.countSelector)
        }
    )
}

/**
 * Draws one row per count in numbers1. Tapping the row or its IconButton calls selectCount with
 * that row's count, so either tap stores the count and closes the sheet. With the seven values
 * from MantraNumberRow this gives seven rows.
 */
@Composable
fun showNumberList(player: MantraPlayer, numbers1: List<Int>) {
    val numbers = remember { mutableStateOf(numbers1) }
    repeat(numbers.value.size) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .throttledClickable { player.selectCount(numbers.value[it]) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val currentPosition =
                MantraPlayerViewModel.instance.targetRepetitions.value.toInt()
            // A row shows as selected only when the repetitions to play equal that row's count
            // exactly.
            val isSelected = currentPosition == numbers.value[it]
            IconButton(
                isSelected
            ) { player.selectCount(numbers.value[it]) }
            Spacer(modifier = Modifier.padding(16.dp))
            DText(text = numbers1[it].toString() + " ", conf = AppColors.body)

        }

    }
}

@Composable
fun LikeButton(player: MantraPlayer, post: Post, score: PostScore?) {
    val id = post._id
    // The LIKE-event stream is rebuilt only when the post id changes. Until it emits, likeEvent is
    // null and the button shows as not liked.
    val likeEvent by remember(id) {
        PostActionRepo.instance.observeEvent(
            userId = player.userContext.user._id,
            postId = id,
            event = PostEventType.LIKE
        )
    }.observeAsState()
    // Adds one when a LIKE event exists. For example, a score of 12 likes with an event shows 13,
    // and a missing score with no event shows 0. The same check picks the filled icon and the
    // accentGlow brush.
    val likes = (score?.likes ?: 0L) + if (likeEvent != null) 1 else 0

    // The button passes the observed event back to toggleLike, so the coroutine picks its
    // repository call from the state the user saw.
    IconTextButton(
        text = likes.toString(),
        iconRes = if (likeEvent != null) R.drawable.ic_favorite else R.drawable.ic_favorite_border,
        brush = if (likeEvent != null) GradientBrushes.accentGlow else GradientBrushes.whiteFade,
        iconSize = 32f,
        color = ColorPalette.Basics.white,
        onClick = {
            player.toggleLike(id, likeEvent)
        }
    )
}

/**
 * Draws the post that is current in the view model's queue. With no current post the lookups run
 * with an empty id, and the body is drawn only once a post arrives.
 */
@Composable
fun MantraPlayerView(player: MantraPlayer) {
    val current = MantraPlayerViewModel.instance.currentPost.value
    val postId = current?._id ?: ""
    // The post and score streams are both keyed on the current id, so moving through the queue
    // reloads both of them.
    val postFlow = remember(postId) { PostRepo.shared.getPostById(postId) }.observeAsState()
    val scoreFlow = remember(postId) { PostRepo.shared.getPostScore(postId) }.observeAsState()
    val post = remember(postFlow.value) { postFlow.value }
    var score = 0.0
    // score stays 0.0 until the score stream delivers a non-null score. It is shown at the bottom
    // with eight decimals, so a score of 1.5 reads 1.50000000.
    if (scoreFlow.value?.score != null) {
        score = scoreFlow.value?.score!!
    }
    // Keyed on the post id, this effect runs PlayLimitAction on first composition, even while post
    // is still null. It runs again each time the id changes.
    LaunchedEffect(post?._id) {
        PlayLimitAction(player, post)()
    }
    if (post != null) {
        // mantraExtra may be null; only the large title below uses it.
        val extra = post.mantraExtra()
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DText(
                text = post.dname(),
                conf = AppColors.headline,
                color = ColorPalette.Basics.white
            )
            // The play count shown is seen plus one. A score with seen 41 reads 42 plays, and a
            // missing score reads 1 plays.
            DText(
                text = ((scoreFlow.value?.seen ?: 0L) + 1L).toString() + " plays",
                conf = AppColors.caption,
                color = ColorPalette.Basics.pearl
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(max = 300.dp)
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The mantra text from mantraExtra is shown as the large centered title. Without
                // it, the display name appears a second time.
                val title = extra?.text ?: post.dname()
                DText(
                    text = title,
                    conf = AppColors.display,
                    color = Color(0xFFF2CE89),
                    maxLines = 10,
                    textAlign = TextAlign.Center
                )
            }
            // Records a VIEW action when this post is first shown, and again whenever the post
            // value used as the key changes.
            LaunchedEffect(post) {
                PostActionRepo.instance.recordAction(
                    userId = player.userContext.user._id,
                    postId = post._id,
                    action = PostEventType.VIEW
                )
            }
            MantraDetails(player, post)
            player.VipPlusSection()
            DText(
                text = "%.8f".format(score),
                conf = AppColors.labelSmallStyle,
                color = ColorPalette.Basics.white
            )
        }
    }
}

/**
 * Draws nothing visible; it loads the queue and hands it to the view model. With no playlist post,
 * it loads posts by the user's language. With a playlist post, that post's extra is split on
 * single spaces into post ids, so "a b" gives the ids a and b. The lookup is remembered without
 * keys, so it runs once for the life of this composable.
 */
@Composable
fun MantraUpdate(player: MantraPlayer) {
    val postsState = remember {
        val playlist = player.post
        if (playlist == null) {
            PostRepo.shared.getPostsByLang(
                player.userContext.user.lang,
                231
            )
        } else {
            PostRepo.shared.getPostsByIds(playlist.extra.split(" "))
        }
    }.observeAsState(emptyList())
    // player.source is looked up as a post id, and the resulting post is passed to setQueue
    // together with the list.
    val otherUserPosts = remember {
        PostRepo.shared.getPostById(player.source)
    }.observeAsState()
    // Update queue when both posts and other user posts are ready
    LaunchedEffect(postsState.value.isNotEmpty(), otherUserPosts.value != null) {
        // The effect is keyed on two booleans, so it reruns only when one of them flips. A new
        // non-empty list that replaces an old one does not requeue. The check is repeated because
        // the effect also runs on first composition, while both values are still false.
        if (postsState.value.isNotEmpty() && otherUserPosts.value != null) {
            MantraPlayerViewModel.setQueue(postsState.value, otherUserPosts.value)
        }
    }
}

@Composable
fun SettingsButton() {
    SearchIcon(SelectableItem(R.drawable.ic_settings, size = 32f) {})
}

/**
 * Lays out three rows below the title. The first holds the share count, the playback position in a
 * circle, and the like button. The second holds the share and repetition buttons. The third holds
 * the favorite icon, the download status and the settings icon. It opens its own score stream
 * keyed on the post id, separate from the one in MantraPlayerView.
 */
@Composable
fun MantraDetails(player: MantraPlayer, post: Post) {
    val postId = post._id
    val scoreFlow = remember(postId) {
        PostRepo.shared.getPostScore(post._id)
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
                    .border(2.dp, ColorPalette.Basics.white, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The circle shows playbackPosition as plain text, read from the view model on
                // each composition.
                DText(
                    text = MantraPlayerViewModel.instance.playbackPosition.value.toString(),
                    conf = AppColors.display,
                    color = ColorPalette.Basics.white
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
        DownloadStatus(post, player.userContext.user)
        Spacer(modifier = Modifier.size(48.dp))
        SettingsButton()
    }
    Spacer(modifier = Modifier.size(16.dp))
    // On leaving, the mini player is flagged if playback is still running
    DisposableEffect(true) {
        // The key true never changes, so this effect is set up once when MantraDetails enters
        // composition and disposed only when it leaves.
        AdDismissListener()
    }
}

@Composable
fun FavoriteButton() {
    SearchIcon(SelectableItem(R.drawable.ic_bookmark, size = 32f) {})
}

/**
 * Wires the ringtone flow to MantraPlayer: a tap calls setRingtone, the permission result calls
 * onRingtoneRequest, and the settings-screen result calls applyRingtone. Nothing is drawn until
 * the current post has loaded.
 */
@Composable
fun RingtoneSection(player: MantraPlayer) {
    val current = MantraPlayerViewModel.instance.currentPost.value
    val postId = current?._id ?: ""
    val item = remember(postId) { PostRepo.shared.getPostById(postId) }.observeAsState(null).value
    if(item != null)
    {
        val context = LocalContext.current
        // resultLauncher is declared first because requestLauncher's callback passes it on to
        // onRingtoneRequest.
        val resultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            player.applyRingtone(context, item)
        }
        val requestLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            player.onRingtoneRequest(context, item, resultLauncher)
        }
        Box(
            modifier = Modifier.throttledClickable {
                player.setRingtone(context, item, resultLauncher, requestLauncher)
            }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                val playerName = player.extra?.set_ringtone ?: ""
                DText(
                    text = playerName.toString(),
                    conf = AppColors.body,
                    color = ColorPalette.Basics.white
                )
                Spacer(modifier = Modifier.size(12.dp))
                SearchIcon(SelectableItem(R.drawable.ic_download_item, size = 24f, onClick = defaultIcon))
            }
        }
    }
}

/**
 * Opens the share sheet registered under logTag in getFooterItems. The label is an empty string
 * when extra or its share_button_text is null.
 */
@Composable
fun ShareButton(player: MantraPlayer) {
    val result = player.extra?.share_button_text ?: ""
    AdSkipButton(
        text = result,
        icon = R.drawable.share,
        style = ButtonStyle.OUTLINED,
        onClick = {
            player.setDisplayMode(logTag)
        }
    )
}

/**
 * These fixed counts are the choices in the count selector; the chosen one is stored as
 * targetRepetitions.
 */
@Composable
fun MantraNumberRow(player: MantraPlayer) {
    val numbers = listOf(1, 5, 11, 21, 27, 108, 1008)
    Column {
        showNumberList(player, numbers)
    }
}

/**
 * Shows the score's share count, or 0 while no score has loaded.
 */
@Composable
fun ShareCount(score: PostScore?) {
    IconTextButton(
        text = (score?.shares ?: 0L).toString(),
        iconRes = R.drawable.share,
        brush = GradientBrushes.whiteFade,
        color = ColorPalette.Basics.white,
        onClick = { }
    )
}
