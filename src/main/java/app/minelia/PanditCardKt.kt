/*
 * Shows a post as a row with an animation, the post's audio and a rounded text bubble, doing
 * nothing for a null post. The post's panditExtra() supplies both the animation key and the text.
 * The key is looked up in lottieResources, and the text goes into DText. The post and onComplete
 * are handed to playPostAudio from inside the animation box.
 */
package app.minelia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.RawAnimation
import app.dfile.viewer.playPostAudio
import app.database.ColorPalette
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post

/**
 * Keys are matched against the extra's lottie value. Any other value, including null, falls back
 * to R.raw.pandit, the same resource as "blinking".
 */
val lottieResources = mapOf(
    "namaste" to R.raw.namaste,
    "blinking" to R.raw.pandit,
    "talking" to R.raw.speaking
)

@Composable
fun PanditCard(
    post: Post?,
    onComplete: () -> Unit
) {
    if (post == null) return

    // remember has no keys, so the extra is computed only once while this call stays in the
    // composition.
    val extra = remember { post.panditExtra() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // LOTTIE + AUDIO HANDLER
        Box(modifier = Modifier.height(120.dp)) {

            // A null extra gives a null key, which misses the map and so uses the fallback
            // animation.
            val currentLottieRes = lottieResources[extra?.lottie] ?: R.raw.pandit
            RawAnimation(currentLottieRes, Modifier)

            playPostAudio(post, 1, onComplete)

        }

        // TEXT CONTENT
        Box(
            modifier = Modifier
                .weight(1f)
                .background(ColorPalette.Basics.surface, RoundedCornerShape(16.dp))
                .padding(16.dp)
        ) {
            // A null extra or null text shows an empty bubble rather than skipping the Box.
            DText(
                text = extra?.text ?: "",
                conf = AppColors.body
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
    }
}
