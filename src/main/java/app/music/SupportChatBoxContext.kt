/*
 * Groups the callbacks, user and receiver that a support chat box needs into one immutable data
 * value.
 */
package app.music

import app.chat.PostFilterMapper
import app.profile.ChatBoxSendAction
import app.support.ChatReceiver
import app.wallpaper.AttachmentAction
import com.dalriza.sanatan.data.User

data class SupportChatBoxContext(
    val onAttachment: AttachmentAction,
    val onSend: ChatBoxSendAction,
    val onValueChange: PostFilterMapper,
    val user: User,
    val receiver: ChatReceiver
)
