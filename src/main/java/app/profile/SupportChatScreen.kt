package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.PostFilterMapper
import app.database.ColorPalette
import app.music.ChatInputBar
import app.music.MessageBox
import app.music.MessageWindow
import app.music.SupportChatBoxContext
import app.network.ApiService
import app.network.ResponseMapper
import app.support.ChatReceiver
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.wallpaper.AttachmentAction
import com.dalriza.sanatan.data.SupportMessage
import com.dalriza.sanatan.data.SupportTicket

/**
 * The ticket's thread: its messages, newest at the bottom above the ticket's status, and the reply
 * box. Nothing shows until the ticket has loaded.
 */
@Composable
fun TicketChatContainer(page: SupportChatPage) {
    val ticket = remember(page.chatId) { mutableStateOf<SupportTicket?>(null) }
    LaunchedEffect(page.chatId) {
        ticket.value = ResponseMapper.unwrap<SupportTicket?>(ApiService.appService.getSupportTicket(page.chatId)).data
    }
    val current = ticket.value ?: return
    Column(Modifier.fillMaxSize()) {
        // Reversed: the first item (the status footer) sits at the bottom and the list opens there.
        LazyColumn(Modifier.fillMaxWidth().weight(1f).padding(horizontal = 8.dp), reverseLayout = true) {
            item { TicketFooterItem(page, current) }
            val messages = current.messages
            items(messages.size) { index -> TicketMessagesItems(messages, messages.size - 1 - index, page) }
        }
        ChatInput(page) { ticket.value = it }
    }
}

/** The ticket's status under its last message. */
@Composable
fun TicketFooterItem(page: SupportChatPage, ticket: SupportTicket) {
    Box(Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {
        DText(ticket.status, AppColors.caption, color = ColorPalette.Basics.steel)
    }
}

/** The message at [index] of the ticket's [messages] (oldest first), with its neighbours for the bubble's run. */
@Composable
fun TicketMessagesItems(messages: List<SupportMessage>, index: Int, page: SupportChatPage) {
    MessageBox(
        MessageWindow(
            messages[index],
            messages.getOrNull(index - 1),
            messages.getOrNull(index + 1),
            page.userContext.user._id
        )
    )
}

/** The reply box; a sent reply hands the ticket as the stand-in returns it to [onSent]. */
@Composable
fun ChatInput(page: SupportChatPage, onSent: (SupportTicket) -> Unit) {
    val text = remember { mutableStateOf("") }
    val chatBox = remember(page.chatId) {
        SupportChatBoxContext(
            AttachmentAction(),
            ChatBoxSendAction(page, text, onSent),
            PostFilterMapper(1, text),
            page.userContext.user,
            ChatReceiver()
        )
    }
    ChatInputBar(text.value, chatBox)
}
