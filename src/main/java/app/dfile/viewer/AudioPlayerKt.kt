/*
 * Small Compose pieces for audio playback: a 64dp centred box holding a 32dp white-tinted
 * clickable icon, a download indicator, a play or pause toggle, and a list of speed factors.
 * DownloadStatus shows a spinner until the post's download state equals STABLE, then hands off to
 * PlayerIcon. PlayerIcon asks the shared MantraPlayerViewModel instance on each composition which
 * icon and action to use.
 */
package app.dfile.viewer

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mantra.player.MantraPlayerViewModel
import app.database.ColorPalette.Basics.white
import app.database.throttledClickable
import app.ui.screens.animatedSpinner
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.User

@Composable
fun AudioIconButton(@DrawableRes image: Int, onClick: () -> Unit) {
    Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(image),
            contentDescription = "AudioPlayer Interaction",
            modifier = Modifier.throttledClickable { onClick() }.size(32.dp),
            colorFilter = ColorFilter.tint(white)
        )
    }
}

@Composable
fun DownloadStatus(post: Post, user: User) {
    Box(modifier = Modifier.size(64.dp), contentAlignment = Alignment.Center) {
        // Every state other than STABLE shows the spinner; the user argument is not read.
        if(post.downloadState != DownloadState.STABLE.value){
            animatedSpinner()
        }
        else
            PlayerIcon()
    }
}
@Composable
fun PlayerIcon(){
    // isPlaying() is a plain call here, so the icon is chosen from the player's answer at the time
    // this composable runs.
    if (MantraPlayerViewModel.instance.isPlaying())
        AudioIconButton(R.drawable.pause){ MantraPlayerViewModel.instance.pause() }
    else
        AudioIconButton(R.drawable.play){ MantraPlayerViewModel.instance.resume() }
}

/**
 * Factors are multiples of normal playback rate, where 1F means normal speed.
 */
val playbackSpeeds = listOf(0.5F, 1F, 1.5F, 2F, 0.5F)
