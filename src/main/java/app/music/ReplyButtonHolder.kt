/*
 * Holds one composable lambda, with an AnimatedVisibilityScope receiver, that draws the
 * control_gear_24 drawable at 32dp with 16dp start padding.
 */
package app.music

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R

object ReplyButtonHolder {
    /**
     * Stored in an object, so every caller shares this one lambda; the receiver scope is not used
     * in the body.
     */
    val replyButton: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.control_gear_24),
            contentDescription = "Reply",
            modifier = Modifier
                .padding(start = 16.dp)
                .size(32.dp)
        )
    }
}
