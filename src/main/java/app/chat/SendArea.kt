/*
 * Draws a two-tab header above a panel that shows either an emoji grid or a GIF picker, depending
 * on isEmoji. The caller owns that flag and gets tab taps back through onToggle, so the panel
 * switches only when the caller passes the new value back in.
 */
package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.media.GifSlider
import app.repo.EmojiRepo
import app.repo.GroupRepository
import app.ui.screens.AppColors
import app.ui.screens.DText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The panel under the input box: the emoji grid ([isEmoji]) or the GIF picker. A picked emoji
 * goes into the text ([onEmoji]); a picked GIF is sent to the group at once as a "tenor_id"
 * message.
 */
@Composable
fun SendArea(
    groupId: Long,
    userId: Long,
    isEmoji: Boolean,
    onEmoji: (String) -> Unit,
    onToggle: (Boolean) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth()) {
            Box(Modifier.weight(1f).clickable { onToggle(true) }.padding(8.dp), contentAlignment = Alignment.Center) {
                // The selected tab's label uses AppColors.label and the other tab's uses
                // AppColors.body, so one of the two is highlighted at a time.
                DText("Emoji", if (isEmoji) AppColors.label else AppColors.body)
            }
            Box(Modifier.weight(1f).clickable { onToggle(false) }.padding(8.dp), contentAlignment = Alignment.Center) {
                DText("GIF", if (!isEmoji) AppColors.label else AppColors.body)
            }
        }
        Box(Modifier.fillMaxSize()) {
            if (isEmoji) {
                // Adaptive(44.dp) fits as many columns of at least 44 dp as the width allows: a
                // 360 dp wide panel gets 8 columns, since 360 / 44 is 8.18.
                LazyVerticalGrid(GridCells.Adaptive(44.dp)) {
                    items(EmojiRepo.emojis) { emoji ->
                        Box(Modifier.clickable {
                            // Usage is recorded on the IO dispatcher in a new scope that is not
                            // tied to the composition, so leaving the panel does not cancel the
                            // write, and the write does not hold back the emoji reaching the text
                            // through onEmoji.
                            CoroutineScope(Dispatchers.IO).launch { EmojiRepo.recordUsage(userId, emoji) }
                            onEmoji(emoji)
                        }.padding(8.dp)) { DText(emoji, AppColors.title) }
                    }
                }
            } else {
                // Each pick sends one message at once, with the picked value as its body and
                // "tenor_id" as its type; nothing is added to the input text.
                GifSlider({ gif ->
                    CoroutineScope(Dispatchers.Main).launch {
                        GroupRepository.instance.sendMessage(groupId, gif, null, "tenor_id", null)
                    }
                }, "")
            }
        }
    }
}
