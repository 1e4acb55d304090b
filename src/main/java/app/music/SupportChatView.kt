/*
 * Renders one chat message and the support chat's input bar. MessageBox is the entry for each
 * message. It shows a date chip through MessageText, then MessageContent branches on the message's
 * mtype to LinkifiedMessage (text inside MessageRow) or ImageChatView (an image inside
 * MessageBubble with a time overlay). Every message composable reads the same MessageWindow and
 * compares current.user_id with its userId to choose side, style and status. ChatInputBar draws
 * the value in `data`, which its caller owns, and reports edits through onValueChange. SendButton
 * then runs onSend.send() in a coroutine and shows a spinner until the call ends.
 */
package app.music

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.text.style.TextAlign
import com.dalriza.sanatan.data.Post
import app.repo.PostRepository
import app.database.ColorPalette
import app.ui.screens.DSelectableText
import app.ui.screens.DText
import app.ui.screens.spinnerSmall as LoadingIndicator
import app.ui.screens.AppColors as TextStyles
import app.chat.media.BubbleSide
import app.chat.media.MessageSideSpacer
import app.chat.media.MessageTopSpacer
import app.chat.media.ListItemCallback
import app.chat.media.MessageStatusText
import app.chat.media.TintedStyle
import app.chat.media.bubblePadding
import app.chat.media.colorForUser
import app.chat.media.bubbleMargin
import app.dfile.viewer.viewDfile as DfileViewer
import app.dfile.viewer.ThumbnailSize
import app.dfile.viewer.ViewerContext
import app.ui.controls.ChatTextField
import app.ui.controls.IconActionButton
import app.ui.controls.SendIconButton
import app.util.formatDate
import app.text.prepareMessageText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlin.math.min

@Composable
fun MessageBubble(
    messageContext: MessageWindow,
    content: @Composable () -> Unit
) {
    // A message is treated as the user's own when its user_id equals the window's userId. Own
    // messages get the Secondary style and others get Primary, the same rule MessageRow and
    // LinkifiedMessage use.
    val isSender = messageContext.current.user_id == messageContext.userId
    val style = if (isSender) TintedStyle.Secondary else TintedStyle.Primary
    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        MessageTopSpacer(style, messageContext.hasSameSenderAsNext())
        // The border, clip and background all use the same bubblePadding shape built from the same
        // arguments. If one call changes, the outline and the fill stop lining up.
        Column(
            modifier = Modifier
                .widthIn()
                .border(BorderStroke(2.dp, style.color), bubblePadding(style, messageContext.hasSameSenderAsNext()))
                .clip(bubblePadding(style, messageContext.hasSameSenderAsNext()))
                .background(style.color, bubblePadding(style, messageContext.hasSameSenderAsNext()))
        ) {
            // Passing true makes SenderName add a 4dp gap under the name, but only when the name
            // is shown at all.
            SenderName(messageContext, true)
            Box(contentAlignment = Alignment.BottomEnd) {
                content()
                // Time label laid over the bottom-end corner of the content
                Box(
                    modifier = Modifier
                        .padding(end = 4.dp, bottom = 4.dp)
                        .background(ColorPalette.scrim, CircleShape)
                ) {
                    Box(modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp)) {
                        // With showSender true, the time text is drawn in the surface colour and
                        // MessageStatusText gets true, which contrasts with the scrim circle
                        // behind it.
                        MessageFooter(messageContext, messageContext.userId, true)
                    }
                }
            }
        }
        MessageSideSpacer(style, messageContext.hasSameSenderAsNext())
    }
}

@Composable
fun MessageText(messageContext: MessageWindow) {
    val message = messageContext.current
    // The date chip appears only when this message's formatted date differs from the previous
    // message's. If both format to the same label, displayText is cleared and nothing is drawn.
    // When there is no previous message, the chip always appears.
    var displayText = formatDate(true, message.t)
    if (messageContext.previous != null && formatDate(true, messageContext.previous.t) == displayText) {
        displayText = ""
    }
    // An empty string marks "no chip", so a date that formats to "" also shows nothing.
    if (displayText != "") {
        Spacer(Modifier.size(12.dp))
        Box(modifier = Modifier.background(ColorPalette.Basics.surface, CircleShape)) {
            DText(
                displayText,
                TextStyles.label,
                Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                ColorPalette.textColor
            )
        }
        Spacer(Modifier.size(6.dp))
    }
}

@Composable
fun ImageChatView(messageContext: MessageWindow) {
    // For image messages the message field holds a post id. An empty id renders nothing and starts
    // no load.
    val pid = messageContext.current.message
    if (pid != "") {
        // remember(pid) keeps one LiveData lookup across recompositions and makes a new one only
        // when the id changes.
        val postLiveData = remember(pid) { PostRepository.shared.getPostById(pid) }
        // Until the LiveData emits, Post.DUMMY_POST is shown. A null value means the post is not
        // available, which skips the bubble and triggers the load below.
        val cachedPost by postLiveData.observeAsState(Post.DUMMY_POST)
        Log.e("CHAT_DEBUG", "${cachedPost?._id} ${cachedPost?.downloadState}")

        val post = cachedPost
        if (post != null) {
            // The width is fixed at 250dp and the height is 250 divided by the aspect ratio,
            // capped at 350dp. Aspect 2.0 gives 125dp, aspect 0.5 gives 500 which is capped to
            // 350, and a missing dfile or aspect falls back to 1.0, giving 250dp. Aspect 0 divides
            // to Infinity, and min also turns that into 350.
            val aspectRatio = (post.dfile?.aspect ?: 1.0).toFloat()
            MessageBubble(messageContext) {
                Box(modifier = Modifier.width(250.dp).height(min(250f / aspectRatio, 350f).dp)) {
                    // The viewer context is rebuilt only when post.rememberId changes. Its size is
                    // set to MEDIUM before DfileViewer reads it.
                    val viewerContext = remember(post.rememberId) {
                        ViewerContext(post).apply { size = ThumbnailSize.MEDIUM }
                    }
                    DfileViewer(viewerContext)
                }
            }
        }

        // Load the post while it is not available yet
        LaunchedEffect(cachedPost) {
            // The effect restarts each time cachedPost changes, and loadUserPost is requested only
            // while that value is null.
            if (cachedPost == null) {
                PostRepository.shared.loadUserPost(pid)
            }
        }
    }
}

@Composable
fun MessageRow(
    messageContext: MessageWindow,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit
) {

    // This is the same own-message test as in MessageBubble. It decides the tint and the
    // background shape passed to bubbleMargin.
    val isSender = messageContext.current.user_id == messageContext.userId
    val style = if (isSender) TintedStyle.Secondary else TintedStyle.Primary

    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        MessageTopSpacer(style, messageContext.hasSameSenderAsNext())
        // weight(1f) makes the column fill the row width left between the two spacers.
        Column(
            modifier = Modifier
                .widthIn()
                .weight(1f)
                .background(style.color, bubbleMargin(style, messageContext.hasSameSenderAsNext()))
        ) {
            SenderName(messageContext)
            Box(contentAlignment = Alignment.BottomEnd) {
                // The top padding is 8dp only when isSenderChanged() is false. When it is true,
                // SenderName is drawn above with its own 8dp top padding, so the text would
                // otherwise get a double gap.
                Box(
                    modifier = Modifier.padding(
                        start = 12.dp,
                        top = if (!messageContext.isSenderChanged()) 8.dp else 0.dp,
                        end = 12.dp,
                        bottom = 8.dp
                    ),
                    contentAlignment = Alignment.CenterStart
                ) {
                    leadingContent()
                }
                // This box is declared after the text box in the same Box, so the footer is
                // layered over the text's bottom-end corner rather than placed below it.
                Box(
                    modifier = Modifier.padding(end = 12.dp, bottom = 4.dp),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    trailingContent()
                }
            }
        }
        MessageSideSpacer(style, messageContext.hasSameSenderAsNext())
    }
}

@Composable
fun MessageContent(messageContext: MessageWindow, screenWidth: Dp) {
    val message = messageContext.current
    // The width is capped at 80% of the width passed in. For example, 400dp allows up to 320dp.
    // MessageBox passes its BoxWithConstraints maxWidth, not the full screen width.
    Box(
        modifier = Modifier.widthIn(0.dp, 0.8f * screenWidth).height(IntrinsicSize.Min),
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = if (message.user_id == messageContext.userId) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            Column {
                Box {
                    Log.e("CHAT_DEBUG", message.mtype.toString())
                    // Only "text" and "image" draw anything. Any other mtype leaves an empty box,
                    // but the message still takes a row.
                    when (message.mtype) {
                        "text" -> LinkifiedMessage(messageContext)
                        "image" -> ImageChatView(messageContext)
                        else -> {}
                    }
                }
            }
        }
    }
}

@Composable
fun MessageFooter(
    messageContext: MessageWindow,
    userId: Long,
    showSender: Boolean = false
) {
    val context = LocalContext.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        val message = messageContext.current
        // getTimeFormat follows the device's 12/24-hour setting for the context's locale.
        val time = DateFormat.getTimeFormat(context).format(message.t)

        DText(
            time,
            TextStyles.caption,
            color = if (showSender) ColorPalette.Basics.surface else ColorPalette.Basics.steel
        )
        // A SENT status is shown only on the user's own messages. Both branches add the same 2dp
        // gap so the time ends at the same spacing either way.
        if (message.user_id == userId) {
            Spacer(Modifier.size(2.dp))
            MessageStatusText(ListItemCallback.SENT, showSender)
        } else {
            Spacer(Modifier.size(2.dp))
        }
    }
}

@Composable
fun MessageBox(messageContext: MessageWindow) {
    var width by remember { mutableFloatStateOf(0f) }

    // Consecutive messages from the same sender get no bottom padding. The last message of a run
    // gets 4dp, which separates the groups.
    val hasSameSenderAsNext = messageContext.hasSameSenderAsNext()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (!hasSameSenderAsNext) 4.dp else 0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MessageText(messageContext)

        val showSender = remember { mutableStateOf(false) }

        BoxWithConstraints(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = if (messageContext.current.user_id == messageContext.userId) Alignment.CenterEnd else Alignment.CenterStart
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                // The call is qualified with this@Column so that the ColumnScope overload of
                // AnimatedVisibility is used from inside the nested Box. It slides in and out by
                // its full width.
                this@Column.AnimatedVisibility(
                    showSender.value,
                    enter = slideInHorizontally { it },
                    exit = slideOutHorizontally { it }
                ) {}
            }
            // maxWidth comes from this BoxWithConstraints, so the 80% cap in MessageContent is
            // measured against this row's width.
            MessageContent(messageContext, maxWidth)
        }
    }
}

@Composable
fun SendButton(listener: SupportChatBoxContext, enabled: Boolean) {
    val isSending = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Box(contentAlignment = Alignment.Center) {
        if (!isSending.value) {
            SendIconButton({
                // isSending swaps the button for a loading indicator while send() runs, and it is
                // reset once send() returns or fails.
                if (enabled) {
                    // The scope from rememberCoroutineScope is cancelled when SendButton leaves
                    // composition, which also cancels a send in progress.
                    scope.launch {
                        isSending.value = true
                        try {
                            listener.onSend.send()
                        } catch (e: Exception) {
                            // CancellationException is rethrown so cancellation is not swallowed.
                            // Any other failure is logged, and finally still clears isSending.
                            if (e is CancellationException) throw e
                            Log.e("CHAT_DEBUG", "send failed", e)
                        } finally {
                            isSending.value = false
                        }
                    }
                }
            })
        } else {
            Box(
                modifier = Modifier.height(48.dp).width(40.dp),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator(0f)
            }
        }
    }
}

@Composable
fun ChatInputBar(data: String, chatBoxContext: SupportChatBoxContext) {
    // currentData starts empty and is handed to ChatTextField together with data. The visible text
    // comes from data, which changes only through chatBoxContext.onValueChange.
    val currentData = remember { mutableStateOf("") }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp)
            .background(ColorPalette.Basics.surface, RoundedCornerShape(24.dp))
            .border(1.dp, ColorPalette.Basics.outline, RoundedCornerShape(24.dp))
    ) {
        Column {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Bottom) {
                Spacer(Modifier.size(16.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 12.dp)
                        .weight(1f)
                ) {
                    val focusRequester = remember { FocusRequester() }
                    ChatTextField(data, chatBoxContext.onValueChange, currentData, focusRequester, null)
                    // The placeholder is drawn in the same Box as the field, over it, and only
                    // while data is empty.
                    if (data.length == 0) {
                        DText("Message...", TextStyles.body, color = ColorPalette.Basics.mist)
                    }
                }

                // The extra action button is shown only while the draft is empty. It slides in
                // from the right while fading, and slides back out once typing starts.
                AnimatedVisibility(
                    data.length == 0,
                    enter = slideInHorizontally { it } + fadeIn(),
                    exit = slideOutHorizontally { it } + fadeOut()
                ) {
                    Row {
                        IconActionButton(2131230871, onClick = {})
                    }
                }

                // The enabled flag uses the same emptiness test as the placeholder, so an empty
                // draft can never start a send.
                SendButton(chatBoxContext, data.length != 0)
                Spacer(Modifier.size(12.dp))
            }
        }
    }
}

@Composable
fun LinkifiedMessage(messageContext: MessageWindow) {
    val text = messageContext.current.message
    MessageRow(
        messageContext,
        leadingContent = {
            val annotatedString = remember(text) {
                val isSender = messageContext.current.user_id == messageContext.userId
                val style = if (isSender) TintedStyle.Secondary else TintedStyle.Primary
                val prepared = prepareMessageText(
                    text,
                    if (style == TintedStyle.Secondary) BubbleSide.END else BubbleSide.START
                )
                buildAnnotatedString {
                    // Regular expression to match URLs
                    val urlPattern = Regex("(https?://[\\w-]+(\\.[\\w-]+)+(:\\d+)?(/[\\w-./?%&=]*)?)")

                    // lastIndex marks where the previous match ended. For a match over 3..10,
                    // characters 0..2 are appended plain, the match is styled, and lastIndex
                    // becomes 11.
                    var lastIndex = 0
                    urlPattern.findAll(prepared).forEach { match ->
                        val start = match.range.first
                        val end = match.range.last + 1
                        if (lastIndex < start) {
                            append(prepared.substring(lastIndex, start))
                        }
                        // The URL annotation spans exactly the styled text, and pop() closes it.
                        // The tap handler looks these up by the "URL" tag.
                        pushStringAnnotation(tag = "URL", annotation = match.value)
                        withStyle(
                            style = SpanStyle(
                                color = ColorPalette.Accents.link,
                                textDecoration = TextDecoration.Underline
                            )
                        ) { append(match.value) }
                        pop()
                        lastIndex = end
                    }
                    // This appends whatever follows the last match. With no match, the whole
                    // prepared string is appended once here.
                    if (lastIndex < prepared.length) {
                        append(prepared.substring(lastIndex))
                    }
                }
            }
            val context = LocalContext.current
            val textLayoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
            DSelectableText(
                annotatedString,
                TextStyles.body,
                Modifier.pointerInput(annotatedString) {
                    // Open a link when its text is tapped
                    detectTapGestures { offset ->
                        textLayoutResult.value?.let { layoutResult ->
                            val position = layoutResult.getOffsetForPosition(offset)
                            // The tap handler restarts whenever annotatedString changes. It needs
                            // the layout result stored by the onTextLayout callback, so taps
                            // before the first layout do nothing. The tap point is mapped to one
                            // character offset, and the first URL annotation covering that offset
                            // is opened.
                            annotatedString.getStringAnnotations("URL", position, position)
                                .firstOrNull()
                                ?.let { annotation ->
                                    try {
                                        // A tapped link opens through ACTION_VIEW on the parsed
                                        // URI. If no activity can handle it, the exception is
                                        // caught and printed, so the tap has no visible effect.
                                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                                    } catch (e: ActivityNotFoundException) {
                                        e.printStackTrace()
                                    }
                                }
                        }
                    }
                },
                ColorPalette.textColor,
                200,
                TextAlign.Start,
                false,
                { textLayoutResult.value = it }
            )
        },
        trailingContent = {
            MessageFooter(messageContext, messageContext.userId)
        }
    )
}

@Composable
fun SenderName(
    messageContext: MessageWindow,
    showSender: Boolean = false
) {
    val message = messageContext.current
    val userId = message.user_id
    // The name appears only when isSenderChanged() is true. A null name shows as empty text, and
    // the colour comes from colorForUser on the user id as a string, so one id always maps to the
    // same colour.
    if (messageContext.isSenderChanged()) {
        val senderName = message.name ?: ""
        DText(
            senderName,
            TextStyles.label,
            Modifier.padding(start = 12.dp, top = 8.dp, end = 16.dp),
            userId.toString().colorForUser()
        )
        // Only the bubble variant passes true, which gives images a gap between the name and the
        // picture.
        if (showSender) {
            Spacer(Modifier.size(4.dp))
        }
    }
}
