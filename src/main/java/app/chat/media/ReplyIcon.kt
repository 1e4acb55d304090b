/*
 * Holds a reply icon and its label as a composable lambda run in an AnimatedVisibilityScope, so
 * callers can place it inside an animated-visibility block.
 */
package app.chat.media

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.minelia.IconTitleRow
import com.dalriza.sanatan.R

val replyIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    IconTitleRow(

        painterResource(R.drawable.outline_reply_24),

        "Reply",

        modifier = Modifier.padding(start = 16.dp).size(32.dp),

        )
}
