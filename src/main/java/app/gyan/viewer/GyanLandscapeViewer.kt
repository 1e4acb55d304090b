/*
 * Shows a course's videos in a 16:9 ExoPlayer above a scrollable list of rows, and records how
 * long each video was watched. VideoListViewer restores the last watched index from shared
 * preferences. Both the end-of-video callback and row taps go through setIndex, which lets premium
 * items through only for premium users and otherwise opens the VIP bottom sheet. VideoPlayer keeps
 * one player for its whole lifetime; effects keyed on the media url, on isPaused and on the
 * lifecycle load, play and pause it, and a Player listener turns the spinner off at STATE_READY.
 * Watch time is gathered in watchStart and watchAccum by accumulateWatchTime and sent through
 * reportWatchProgress when the loaded post changes and when the player is disposed.
 */
package app.gyan.viewer

import android.util.Log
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.dalriza.sanatan.data.Post
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.spinnerDemo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.repo.UserRepository
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.UserScreen
import app.vip.vipBottomSheet
import prefs.AppPrefs.sharedPreferences
import app.database.ColorPalette
import app.database.throttledClickable
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile

/** The default onFinished of VideoPlayer: no progress polling. */
val noOpCallback: () -> Unit = {}

/**
 * Gates a change of the selected video on premium access; the index must be valid for state.videos
 * or the list lookup throws.
 */
private class IndexSetter(
    private val state: LandscapeViewerScreen,
    private val index: Int,
    private val onIndexChange: (Int) -> Unit,
) {
    suspend fun run() {
        val selected = state.videos[index]
        // A free video is always allowed; a premium one is allowed only when the current user
        // isPremium.
        val isAllowed = !selected.premium_access || state.userContext.user.isPremium()
        if (isAllowed) {
            onIndexChange(index)
        } else {
            state.setDisplayMode(vipBottomSheet)
        }
    }
}

/**
 * Runs the premium check in an IO coroutine, so onIndexChange is called from that coroutine rather
 * than during composition; a refused index leaves the selection unchanged and shows
 * vipBottomSheet.
 */
fun LandscapeViewerScreen.setIndex(index: Int, onIndexChange: (Int) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        IndexSetter(this@setIndex, index, onIndexChange).run()
    }
}

@Composable
fun LandscapeViewerScreen.VideoListViewer() {
    // The key is per course, using the receiver's post id; indexOfPost maps a missing or unknown
    // stored id to 0, so the first visit starts at the first video.
    var index by remember {
        mutableStateOf(
            indexOfPost(sharedPreferences.getString("COURSE_SANATAN_LAST_WATCHED:${post._id}", "") ?: "", videos)
        )
    }

    Column(Modifier.fillMaxSize()) {
        // This local post is the selected video and shadows the receiver's post, the course, which
        // is why the course is reached through this@VideoListViewer below.
        val post = videos[index]
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
            // Remember the last watched video of this course
            LaunchedEffect(post) {
                // Runs again on every change of selection, overwriting the stored id under the
                // course key.
                sharedPreferences.edit()
                    .putString("COURSE_SANATAN_LAST_WATCHED:${this@VideoListViewer.post._id}", post._id)
                    .apply()
            }
            // remember(post) creates a new LiveData only when the selection changes; livePost is
            // null until it first emits, and VideoPlayer then shows no media.
            val livePost by remember(post) { PostRepo.getPostById(post._id) }.observeAsState()
            // Playback is held paused while any bottom sheet is open, such as the VIP sheet;
            // passing a lambda instead of noOpCallback is what starts progress polling, and on the
            // last video finishing does nothing.
            VideoPlayer(
                post = livePost,
                isPaused = state.bottomSheet.value != BottomSheetComponentType.NONE,
                onFinished = {
                    if (index < videos.size - 1) {
                        setIndex(index + 1) { next -> index = next }
                    }
                },
            )
        }
        // Rows get the whole videos list and the course post as container; a tap goes through the
        // same premium check as auto-advance.
        ThumbnailStrip(this@VideoListViewer.post, videos, index) { selected ->
            setIndex(selected) { next -> index = next }
        }
    }
}


@Composable
fun UserScreen.ThumbnailStrip(
    container: Post,
    list: List<Post>,
    index: Int,
    onUpdate: (Int) -> Unit
) {
    // One lazy item per post, each drawn by a VideoItemsBlock that carries the current selection.
    LazyColumn(Modifier.fillMaxSize()) {
        items(list.size) { itemIndex ->
            VideoItemsBlock(list, this@ThumbnailStrip, container, index, onUpdate)(this, itemIndex)
        }
    }
}

@Composable
fun UserScreen.VideoItem(container: Post, item: Post, isSelected: Boolean, isDisabled: Boolean, onClick: () -> Unit) {
    // The whole row takes throttled clicks, and the selected row gets the frost background.
    Box(
        Modifier
            .fillMaxWidth()
            .background(if (isSelected) ColorPalette.Basics.frost else Color.Transparent)
            .throttledClickable { onClick() }
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Thumbnail and text dim to 40% opacity when the item is locked, while the premium
            // badge outside stays opaque.
            Row(Modifier.weight(1f).alpha(if (isDisabled) 0.4f else 1f)) {
                // The box is 120 dp tall with width from the container's dfile aspect, e.g. aspect
                // 1.5 gives 180 dp; with no dfile or aspect it is square.
                Box(
                    Modifier
                        .height(120.dp)
                        .aspectRatio(container.dfile?.aspect?.toFloat() ?: 1f)
                        .clip(RoundedCornerShape(9))
                ) {
                    // Every row shows the container post's dfile, and its ViewerContext is rebuilt
                    // only when container.rememberId changes.
                    val thumbnail = remember(container.rememberId) {
                        ViewerContext(container).apply { expanded = true }
                    }
                    viewDfile(thumbnail)
                }
                Spacer(Modifier.width(16.dp))
                Column(Modifier.height(120.dp), verticalArrangement = Arrangement.Center) {
                    DText(item.dname(), AppColors.titleSmall, color = ColorPalette.Basics.charcoal, maxLines = 2)
                    // The singer line appears only when singer() is non-empty.
                    if (item.singer() != "") {
                        DText(item.singer(), AppColors.label, color = ColorPalette.Basics.steel)
                    }
                }
            }
            // Premium items get a badge 32 dp tall and 64 dp wide (aspect 2), with 16 dp on each
            // side.
            if (item.premium_access) {
                Spacer(Modifier.width(16.dp))
                Image(
                    painter = painterResource(2131231216),
                    contentDescription = "",
                    modifier = Modifier.height(32.dp).aspectRatio(2f),
                    contentScale = ContentScale.Fit
                )
                Spacer(Modifier.width(16.dp))
            }
        }
    }
}

/**
 * Returns the position of the post whose _id equals id, or 0 when id is empty or not found.
 */
fun indexOfPost(id: String, list: List<Post>): Int {
    if (id == "") return 0
    // indexOfFirst gives -1 when absent, and the it > 0 test folds that and a real 0 into 0, e.g.
    // ids [a, b, c] with "c" give 2 and with "z" give 0.
    return list.indexOfFirst { it._id == id }.let { if (it > 0) it else 0 }
}

// Reports the playback position every 100 ms and fires onFinished once near the end
private class VideoProgressPoller(
    private val player: ExoPlayer,
    private val onProgress: (Double) -> Unit,
    private val isEnded: MutableState<Boolean>,
    private val watchStart: MutableState<Long?>,
    private val watchAccum: MutableState<Long>,
    private val currentOnFinished: State<() -> Unit>,
) {
    /**
     * Loops until its coroutine is cancelled, which happens when VideoPlayer's scope leaves
     * composition; while not playing it only sleeps.
     */
    suspend fun run() {
        while (true) {
            if (player.isPlaying) {
                val currentPosition = player.currentPosition
                // Position is reported in seconds, e.g. 12345 ms becomes 12.345.
                onProgress(currentPosition / 1000.0)

                val duration = player.duration
                // Fires in the last 100 ms, e.g. duration 60000 fires at position 59900 or later;
                // an unknown duration is negative and is skipped. isEnded latches, so repeat-one
                // looping does not fire again until PlayerSourceLoader resets it.
                if (duration > 0 && currentPosition >= duration - 100 && !isEnded.value) {
                    isEnded.value = true
                    accumulateWatchTime(watchStart, watchAccum)
                    // Reads the newest onFinished through rememberUpdatedState, so a lambda
                    // recomposed with a new index is used rather than the one captured at launch.
                    currentOnFinished.value()
                }
            }
            delay(100)
        }
    }
}

private class VideoPlayerEffect(
    private val onFinished: () -> Unit,
    private val scope: CoroutineScope,
    private val player: ExoPlayer,
    private val onProgress: (Double) -> Unit,
    private val isEnded: MutableState<Boolean>,
    private val watchStart: MutableState<Long?>,
    private val watchAccum: MutableState<Long>,
    private val currentOnFinished: State<() -> Unit>,
) {
    suspend fun run() {
        // Compares by reference with the default, so only callers passing their own onFinished get
        // polling and onProgress reports; under LaunchedEffect(true) this is decided on first
        // composition only.
        if (onFinished != noOpCallback) {
            // Launched in VideoPlayer's remembered scope, so the poller outlives this effect's
            // coroutine but is cancelled when VideoPlayer leaves composition.
            scope.launch {
                VideoProgressPoller(player, onProgress, isEnded, watchStart, watchAccum, currentOnFinished).run()
            }
        }
    }
}

// Adds the time since watchStart to watchAccum and clears watchStart
private fun accumulateWatchTime(watchStart: MutableState<Long?>, watchAccum: MutableState<Long>) {
    // With start 10000 and now 13500, 3500 ms are added; with watchStart already null nothing is
    // added, so repeated calls from pause, listener and disposal do not count twice.
    val now = System.currentTimeMillis()
    watchStart.value?.let { start ->
        watchAccum.value = watchAccum.value + (now - start)
        watchStart.value = null
    }
}

@Composable
fun VideoPlayer(
    post: Post?,
    isPaused: Boolean,
    onProgress: (Double) -> Unit = {},
    onFinished: () -> Unit = noOpCallback
) {
    // isReady means playback is wanted, i.e. not paused through isPaused; isLoading stays true
    // from a new source until STATE_READY.
    val isReady = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isLoading = remember { mutableStateOf(true) }
    val isEnded = remember { mutableStateOf(false) }
    val watchAccum = remember { mutableStateOf(0L) }
    val watchStart = remember { mutableStateOf<Long?>(null) }
    // The url is the media key: the source reloads only when it changes, and null means no player
    // view is shown.
    val currentMediaId = remember(post) { post?.dfile?.url }
    val currentOnFinished = rememberUpdatedState(onFinished)
    val loadControl = remember {
        // Buffers at least 2 s and at most 15 s, starts playback after 0.5 s is buffered, or after
        // 1 s following a rebuffer.
        DefaultLoadControl.Builder()
            .setBufferDurationsMs(2000, 15000, 500, 1000)
            .build()
    }
    // playWhenReady is false, so prepare never autoplays; playback starts only from
    // PlaybackStateHandler, PlayPauseEffect or ON_RESUME, and repeat-one loops the item.
    val player = remember {
        ExoPlayer.Builder(context).setLoadControl(loadControl).build().apply {
            playWhenReady = false
            repeatMode = Player.REPEAT_MODE_ONE
        }
    }
    // The controller stays hidden until tapped and has no next or previous buttons.
    val playerView = remember {
        PlayerView(context).apply {
            this.player = player
            useController = true
            controllerAutoShow = false
            setShowNextButton(false)
            setShowPreviousButton(false)
        }
    }
    // Id of the post whose media is loaded; it is empty before the first load, which suppresses
    // the report on the first source.
    val lastPostId = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()

    LaunchedEffect(true) {
        VideoPlayerEffect(
            onFinished,
            scope,
            player,
            onProgress,
            isEnded,
            watchStart,
            watchAccum,
            currentOnFinished
        ).run()
    }

    DisposableEffect(lifecycleOwner) {
        // On resume, playback restarts only if isReady, so a video paused through isPaused stays
        // paused.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    player.pause()
                    accumulateWatchTime(watchStart, watchAccum)
                }
                Lifecycle.Event.ON_RESUME -> {
                    if (isReady.value) {
                        player.play()
                        watchStart.value = System.currentTimeMillis()
                    }
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removes the observer when the lifecycle owner changes or VideoPlayer leaves composition.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // Keyed by the remembered player, so its disposal runs when VideoPlayer leaves composition,
    // sending the final watch time and releasing the player.
    DisposableEffect(player) {
        val listener = PlayerEventListener(player, isLoading, isReady, watchStart, watchAccum)
        player.addListener(listener)
        PlayerDisposable(player, listener, watchStart, watchAccum, lastPostId)
    }

    // Runs on first composition and whenever the url changes.
    LaunchedEffect(currentMediaId) {
        PlayerSourceLoader(
            currentMediaId,
            post,
            player,
            playerView,
            lastPostId,
            watchStart,
            watchAccum,
            isLoading,
            isEnded
        ).run()
    }

    // Also runs with the initial isPaused, so an unpaused start sets isReady and the first
    // STATE_READY begins playback.
    LaunchedEffect(isPaused) {
        PlayPauseEffect(isPaused, player, watchStart, watchAccum, isLoading, isReady).run()
    }

    Box(Modifier.fillMaxSize()) {
        if (currentMediaId != null) {
            AndroidView(
                factory = { playerView },
                modifier = Modifier.fillMaxSize()
            )
        }
        if (isLoading.value) {
            spinnerDemo()
        }
    }

}

/**
 * Swaps in the media for url, first reporting the watch time of the previously loaded post.
 */
private class PlayerSourceLoader(
    private val url: String?,
    private val post: Post?,
    private val player: ExoPlayer,
    private val playerView: PlayerView,
    private val lastPostId: MutableState<String>,
    private val watchStart: MutableState<Long?>,
    private val watchAccum: MutableState<Long>,
    private val isLoading: MutableState<Boolean>,
    private val isEnded: MutableState<Boolean>,
){
    suspend fun run() {
        if (url != null) {
            val postChanged = post?._id != lastPostId.value
            if (postChanged && lastPostId.value.length > 0) {
                accumulateWatchTime(watchStart, watchAccum)
                // Duration is read before setMediaItem, so it belongs to the previous media; an
                // unknown, negative duration is sent as 0.
                val duration = player.duration
                val durationMs = if (duration < 0) 0L else duration
                // The previous id is copied, as lastPostId is replaced below
                val previousPostId = mutableStateOf(lastPostId.value)
                // Captured now because watchAccum is zeroed just below.
                val watchedMs = watchAccum.value
                CoroutineScope(Dispatchers.IO).launch {
                    WatchProgressReporter(
                        durationMs,
                        watchedMs,
                        previousPostId
                    ).run()
                }
            }
            // lastPostId changes only for a non-null post; a null _id stores an empty string,
            // which reportWatchProgress skips.
            post?.let { lastPostId.value = it._id ?: "" }
            watchAccum.value = 0L
            watchStart.value = null
            // Loading a source comes after the counters are cleared, and then the end latch is
            // reset and the spinner shown until STATE_READY.
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            isLoading.value = true
            isEnded.value = false
            playerView.hideController()
        }
    }
}

private class PlayPauseEffect(
    private val isPaused: Boolean,
    private val player: ExoPlayer,
    private val watchStart: MutableState<Long?>,
    private val watchAccum: MutableState<Long>,
    private val isLoading: MutableState<Boolean>,
    private val isReady: MutableState<Boolean>,
){
    suspend fun run() {
        // Pausing clears isReady, so a later STATE_READY or ON_RESUME does not restart playback.
        if (isPaused) {
            if (player.isPlaying) {
                player.pause()
                accumulateWatchTime(watchStart, watchAccum)
            }
            isReady.value = false
        } else {
            // While still loading, play is deferred; PlaybackStateHandler starts it when
            // STATE_READY arrives with isReady true.
            if (!isLoading.value) {
                player.play()
            }
            isReady.value = true
            watchStart.value = System.currentTimeMillis()
        }
    }
}

/**
 * Holds a snapshot of the previous post's id, taken before lastPostId was replaced.
 */
private class WatchProgressReporter(
    private val durationMs: Long,
    private val watchedMs: Long,
    private val lastPostId: MutableState<String>,
) {
    suspend fun run() {
        reportWatchProgress(lastPostId, durationMs, watchedMs)
    }
}

private class LifecycleObserverDisposable(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}

private class PlayerEventListener(
    private val player: ExoPlayer,
    private val isLoading: MutableState<Boolean>,
    private val isReady: MutableState<Boolean>,
    private val watchStart: MutableState<Long?>,
    private val watchAccum: MutableState<Long>,
): Player.Listener {
    /**
     * Each start of playing opens a watch interval and each stop closes it into watchAccum.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            accumulateWatchTime(watchStart, watchAccum)
        } else {
            watchStart.value = System.currentTimeMillis()
        }
    }

    /**
     * Only STATE_READY is handled; buffering, ended and idle leave isLoading as it is.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            // The handler runs in a fresh main-dispatcher coroutine, not in any composition scope.
            CoroutineScope(Dispatchers.Main).launch {
                PlaybackStateHandler(
                    player,
                    isLoading,
                    isReady,
                    watchStart
                ).run()
            }
        }
    }
}

private class PlaybackStateHandler(
    private val player: ExoPlayer,
    private val isLoading: MutableState<Boolean>,
    private val isReady: MutableState<Boolean>,
    private val watchStart: MutableState<Long?>,
) {
    suspend fun run() {
        isLoading.value = false
        Log.e("PLAYER_DEBUG", player.toString() + " ${isReady.value}")
        // Plays only when playback is wanted; otherwise readiness just hides the spinner.
        if (isReady.value == true) {
            player.play()
            watchStart.value = System.currentTimeMillis()
        }
    }
}

private class PlayerDisposable(
    private val player: ExoPlayer,
    private val listener: PlayerEventListener,
    private val watchStart: MutableState<Long?>,
    private val watchAccum: MutableState<Long>,
    private val lastPostId: MutableState<String>
) : DisposableEffectResult {
    /**
     * The interval is closed and the duration read before release, because the values are then
     * sent from an IO coroutine after the player is gone.
     */
    override fun dispose() {
        player.removeListener(listener)
        accumulateWatchTime(watchStart, watchAccum)
        val duration = player.duration
        val durationMs = if (duration < 0) 0L else duration
        val watchedMs = watchAccum.value
        CoroutineScope(Dispatchers.IO).launch {
            WatchTimeReporter(
                durationMs,
                watchedMs,
                lastPostId
            ).run()
        }
        player.release()
    }
}

/**
 * Reads lastPostId when it runs on IO, not at disposal time.
 */
private class WatchTimeReporter(
    private val durationMs: Long,
    private val watchedMs: Long,
    private val lastPostId: MutableState<String>,
) {
    suspend fun run() {
        reportWatchProgress(lastPostId, durationMs, watchedMs)
    }
}

private class VideoItemsBlock(
    private val list: List<Post>,
    private val route: UserScreen,
    private val post: Post,
    private val index: Int,
    private val onIndexChange: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        Column {
            val item = list[index]
            // Locked means premium content for a non-premium user, and a tap on it opens
            // vipBottomSheet instead of selecting.
            val isDisabled = item.premium_access && !route.userContext.user.isPremium()
            val isSelected = this@VideoItemsBlock.index == index
            route.VideoItem(post, item, isSelected, isDisabled) {
                if (isDisabled) {
                    route.setDisplayMode(vipBottomSheet)
                } else {
                    onIndexChange(index)
                }
            }
        }
    }
}

/**
 * Sends watched and total time in seconds to PostActionRepo.updateSeen, e.g. 45000 and 120000 ms
 * become 45.0 and 120.0.
 */
private suspend fun reportWatchProgress(
    postId: MutableState<String>,
    durationMs: Long,
    watchedMs: Long
) {
    val sourceId: String? = postId.value
    // Skips an empty id, as before the first load, and skips silently when there is no current
    // user or user id.
    if (!sourceId.isNullOrEmpty()) {
        val user = UserRepository.getCurrentUser()
        val userId: Long? = user?._id
        userId?.let {
            PostActionRepo.updateSeen(
                it,
                sourceId,
                watchedMs / 1000.0,
                durationMs / 1000.0
            )
        }
    }
}
