package app.profile

import androidx.compose.runtime.MutableState
import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.data.SupportMessage
import com.dalriza.sanatan.data.SupportTicket
import com.dalriza.sanatan.data.TicketMessage

/**
 * Sends the chat box's [text] to the page's ticket as the user's message (the backend gives it its
 * time); once sent the box is cleared and [onSent] gets the ticket back. An empty box sends nothing.
 */
class ChatBoxSendAction(
    val page: SupportChatPage,
    val text: MutableState<String>,
    val onSent: (SupportTicket) -> Unit
) {
    suspend fun send() {
        if (text.value.isBlank()) return
        val user = page.userContext.user
        val message = SupportMessage(user.name, "text", text.value, 0L, user._id)
        val response = ApiService.appService.sendSupportMessage(TicketMessage(page.chatId, message))
        val ticket = ResponseMapper.unwrap<SupportTicket?>(response).data ?: return
        text.value = ""
        onSent(ticket)
    }
}
