package app.mandir

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.map
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.playPostAudio
import app.dfile.viewer.viewDfile
import app.repo.PostActionRepo
import app.repo.PostRepo
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonConf
import app.ui.screens.DText
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** mtype of the music posts; the temple's aarti is the one of its god with type "aarti". */
private const val MUSIC_MTYPE = 2001

/**
 * The virtual temple of [mandirScreen]'s post: the god's image with the temple's name and place,
 * the aarti of its god (played on tap), and the flower offering, which counts as the user's
 * "extras" action on the temple post. The time spent is recorded while the screen is shown.
 */
@Composable
fun MandirContent(mandirScreen: MandirScreen) {
    val post = mandirScreen.post
    val user = mandirScreen.userContext.user
    val extra = remember(post) { post.mandirExtra() }
    val aartis by remember(extra, user.lang) {
        PostRepo.getPostsByLang(user.lang, MUSIC_MTYPE).map { posts ->
            posts.filter { it.musicExtra()?.let { m -> m.type == "aarti" && m.god == extra?.god_name } == true }
        }
    }.observeAsState(emptyList())
    val offering by remember(post._id) {
        PostActionRepo.instance.observeEvent(user._id, post._id, PostEventType.EXTRA)
    }.observeAsState(null)
    var aartiPlaying by remember { mutableStateOf(false) }
    val context = LocalContext.current

    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.fillMaxWidth().weight(1f)) {
            viewDfile(remember(post.rememberId) { ViewerContext(post) })
        }
        Spacer(Modifier.height(16.dp))
        DText(post.dname(), AppColors.title, maxLines = 2)
        DText(extra?.place ?: "", AppColors.subtitle, maxLines = 1)
        Spacer(Modifier.height(8.dp))
        DText(context.getString(R.string.temple_offered, offering?.count ?: 0), AppColors.label)
        Spacer(Modifier.height(16.dp))
        MandirOptions(
            aartiPlaying = aartiPlaying,
            hasAarti = aartis.isNotEmpty(),
            onAarti = { aartiPlaying = !aartiPlaying },
            onOffer = {
                CoroutineScope(Dispatchers.IO).launch {
                    PostActionRepo.instance.updateNewAction(user._id, post._id, PostEventType.EXTRA)
                }
            }
        )
    }
    val aarti = aartis.firstOrNull()
    if (aartiPlaying && aarti != null) {
        // Plays the aarti once; the player is released when it stops or the screen leaves.
        playPostAudio(aarti, 1) { aartiPlaying = false }
    }
    ObserveLifecycle(mandirScreen)
}

/**
 * The temple's buttons: start or stop the aarti, and offer flowers.
 */
@Composable
fun MandirOptions(aartiPlaying: Boolean, hasAarti: Boolean, onAarti: () -> Unit, onOffer: () -> Unit) {
    val context = LocalContext.current
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        AdSkipButton(
            text = context.getString(if (aartiPlaying) R.string.temple_aarti_playing else R.string.temple_aarti),
            modifier = Modifier.weight(1f),
            enabled = hasAarti,
            onClick = onAarti
        )
        AdSkipButton(
            text = context.getString(R.string.temple_offer_flowers),
            modifier = Modifier.weight(1f),
            style = ButtonConf.SECONDARY,
            onClick = onOffer
        )
    }
}

/**
 * Records the time the temple was shown, from each resume to the next pause (or to leaving it),
 * through sendmandirTime.
 */
@Composable
fun ObserveLifecycle(screen: MandirScreen) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, screen) {
        var startTime = if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) System.currentTimeMillis() else 0L
        val send = {
            if (startTime != 0L) {
                val timeSpent = (System.currentTimeMillis() - startTime).toDouble()
                startTime = 0L
                sendmandirTime(screen.post._id, screen.getUserId(), timeSpent)
            }
        }
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> startTime = System.currentTimeMillis()
                Lifecycle.Event.ON_PAUSE -> send()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            send()
        }
    }
}
