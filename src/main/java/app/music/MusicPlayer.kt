package app.music

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.dfile.viewer.AudioIconButton
import app.dfile.viewer.DownloadStatus
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.mantra.player.MantraPlayerViewModel
import app.minelia.logTag
import app.repo.PostRepository
import app.ui.screens.AppColors
import app.ui.screens.DText
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post

// The audio player of the route "music/{category}/{id}": MusicPlayerSection's background and main
// slot. The songs are the music posts (mtype 13001, as the section list reads them); category
// "all" plays them all from the post id, "god" the songs of the god post id, any other category
// is a section post whose songs it plays from the post id. Playback runs through the app's one
// MediaPlayer (MantraPlayerViewModel, GlobalAudioPlayer).

/**
 * The player's backdrop.
 */
@Composable
fun Background(screen: MusicPlayerSection) {
    Box(Modifier.fillMaxSize().background(ColorPalette.Basics.charcoal))
}

/**
 * The current song with play/pause, next and share, over the list of the category's songs; a tap
 * on a song plays it.
 */
@Composable
fun Main(screen: MusicPlayerSection) {
    val user = screen.userContext.user
    val songs = remember(user.lang) { PostRepository.getPostsLive(user.lang, 13001) }
        .observeAsState(emptyList())
    val ownerId = if (screen.musicId == "god") screen.title else screen.musicId
    val owner = remember(ownerId) { PostRepository.getPostById(ownerId) }.observeAsState(null)
    val queue = remember(songs.value, owner.value) {
        songs.value.map { it.post }.filter { post -> inCategory(screen.musicId, owner.value, post) }
    }
    // Plays the post of the route; a route of no song (a god) starts at its first song unless one
    // of its songs plays.
    // Once, when the songs have loaded: later changes (a download done, next) keep what plays.
    val started = remember { mutableStateOf(false) }
    LaunchedEffect(queue) {
        if (started.value || queue.isEmpty()) return@LaunchedEffect
        started.value = true
        val current = MantraPlayerViewModel.instance.currentPost.value
        val start = queue.find { it._id == screen.title }
        if (start != null && current?._id != start._id) {
            MantraPlayerViewModel.setQueue(queue.toMutableList(), start)
        } else if (start == null && queue.none { it._id == current?._id }) {
            MantraPlayerViewModel.setQueue(queue.toMutableList(), queue.first())
        }
    }
    val current = MantraPlayerViewModel.instance.currentPost.value
    val stored = remember(current?._id) { PostRepository.getPostById(current?._id ?: "") }.observeAsState(null)
    Column(Modifier.fillMaxSize()) {
        current?.let { MusicInfo(screen, it) }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The download state as the database has it (the queue's posts change it in place).
            current?.let { DownloadStatus(stored.value ?: it, user) }
            AudioIconButton(R.drawable.ic_next) { MantraPlayerViewModel.instance.playNext() }
            ShareButton(screen)
        }
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(queue.size) { index -> MusicPlayer(screen, queue[index], queue) }
        }
    }
}

/** Category "all" keeps every song; "god" and a section post follow the section list's rule. */
private fun inCategory(category: String, owner: Post?, post: Post): Boolean {
    if (category == "all") return true
    if (owner == null) return false
    val subtype = if (category == "god") "god" else owner.musicSectionExtra()?.subtype
    return when (subtype) {
        "category" -> post.musicExtra()?.type == owner.name()
        "god" -> post.musicExtra()?.god == owner.name()
        else -> true
    }
}

/**
 * The cover, name and singer of [post].
 */
@Composable
fun MusicInfo(screen: MusicPlayerSection, post: Post) {
    val extra = post.musicExtra()
    val cover = remember(extra?.cover) { PostRepository.getPostById(extra?.cover ?: "") }.observeAsState(null)
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.fillMaxWidth(0.7f).aspectRatio(1f).clip(RoundedCornerShape(16.dp))) {
            cover.value?.let { viewDfile(ViewerContext.rememberFullViewerContext(it, false)) }
        }
        DText(post.dname(), AppColors.title, Modifier.padding(top = 16.dp), ColorPalette.Basics.snow)
        extra?.let {
            DText(screen.extra.singer + ": " + it.singerName(screen.userContext.user), AppColors.body, color = ColorPalette.Basics.pearl)
        }
    }
}

/**
 * One song of [queue]; the one playing is highlighted, a tap on another plays it.
 */
@Composable
fun MusicPlayer(screen: MusicPlayerSection, music: Post, queue: List<Post>) {
    val playing = MantraPlayerViewModel.instance.currentPost.value?._id == music._id
    Box(
        Modifier.fillMaxWidth()
            .background(if (playing) ColorPalette.Basics.graphite else ColorPalette.transparent)
            .clickable { if (!playing) MantraPlayerViewModel.setQueue(queue.toMutableList(), music) }
            .padding(horizontal = 24.dp, vertical = 12.dp)
    ) {
        DText(music.dname(), AppColors.body, color = ColorPalette.Basics.snow, maxLines = 1)
    }
}

/**
 * Opens the share sheet for the song playing.
 */
@Composable
fun ShareButton(screen: MusicPlayerSection) {
    AudioIconButton(R.drawable.share) { screen.setDisplayMode(logTag) }
}
