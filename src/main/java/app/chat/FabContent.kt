/*
 * Shows a single send icon button inside a row, whose click is wired to the chat screen's
 * ChatSendLambda.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import com.dalriza.sanatan.R

    @Composable
    fun AnimatedVisibilityScope.FabContent(viewModel: ChatScreen) {
        Row {
            ChatIconButton(resId = R.drawable.send, onClick = viewModel::ChatSendLambda)
        }
    }
