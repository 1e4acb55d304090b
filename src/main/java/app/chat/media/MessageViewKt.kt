/*
 * Renders chat message rows in Compose. SwipeableMessage stacks a date header above a selectable,
 * swipe-to-reply row, and MessageRow picks text, image or GIF content by msg_type and places a
 * reactions strip under it. Selection is read from the keys of messageContext.context.messages
 * plus a single selected id, and a long press or tap is reported through selectMessage together
 * with the row's last measured vertical position. Image messages look up their post in PostRepo by
 * dfile_id, observe it as state and ask the repository to load it while the observed value is
 * null. Messages whose user_id equals currentUserId are aligned to the end, all others to the
 * start.
 */
package app.chat.media

import androidx.compose.foundation.ExperimentalFoundationApi

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.ui.screens.AppColors
import app.database.ColorPalette
import app.ui.screens.DText
import app.database.noRippleClickable
import app.ui.support.DateFormatting
import app.repo.PostRepo
import com.dalriza.sanatan.data.GroupMessage
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.ReactionData
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.ThumbnailSize
import app.dfile.viewer.viewDfile
import app.dfile.viewer.MessageGifContent
import kotlin.math.min

/**
 * Declared at file level, so every MessageItem using it shares this one interaction source instead
 * of each row creating its own.
 */
val messageInteractionSource = MutableInteractionSource()

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageItem(
    messageContext: MessageActions,
    onMessageSelected: (Boolean) -> Unit,
    dimOn: Boolean,
    selectedMsgId: String?,
    contentDelegate: @Composable () -> Unit
) {
    val selectedMessages = messageContext.context.messages
    var msgId = messageContext.message._id
    // A row counts as selected when it is part of the multi-selection map or matches the single id
    // passed in, so either source turns on the sky highlight.
    val isSelected = selectedMessages.containsKey(msgId) || messageContext.message._id == selectedMsgId

    val highlight = if (isSelected) ColorPalette.Basics.sky.copy(alpha = 0.5f) else Color.Transparent
    // While dimmed, the row keeps only its highlight and takes no clicks.
    val rowBg = if (!dimOn) {
        Modifier
            .combinedClickable(
                interactionSource = messageInteractionSource,
                indication = null,
                onLongClick = { onMessageSelected(true) },
                onDoubleClick = { messageContext.onDoubleTap() },
                onClick = {
                    if (messageContext.context.messages.isNotEmpty()) {
                        onMessageSelected(false)
                    }
                }
            )
            .background(highlight)
    } else {
        Modifier.background(highlight)
    }
    val bg = rowBg.padding(vertical = 2.dp)

    Box(modifier = bg) {
        contentDelegate()
    }
}

@Composable
fun DateHeader(messageContext: MessageActions) {
    val thisDate = messageContext.message.created_at
    val lastDate = messageContext.previousMessage?.created_at
    // created_at is multiplied by 1000 before formatting, so it is treated as seconds and
    // converted to milliseconds.
    var msgDate = DateFormatting.formatDate(true, (thisDate * 1000).toLong())

    // The header is blanked when the previous message formats to the same day string; the first
    // message, with no previous one, always gets a header.
    if(lastDate != null) {
        val lastDate2 = DateFormatting.formatDate(true, (lastDate * 1000).toLong())
        if(lastDate2 == msgDate){
            msgDate =  ""
        }
    }
    if (msgDate != "") {
        Spacer(Modifier.size(12.dp))
        Box(Modifier.background(ColorPalette.Basics.slate, CircleShape)) {
            DText(msgDate, AppColors.caption, Modifier.padding(12.dp, 4.dp), ColorPalette.Basics.steel)
        }
        Spacer(Modifier.size(6.dp))
    }
}

@Composable
fun ImageChatView(
    messageContext: MessageActions
) {
    // Messages without a dfile id render nothing and start no loading.
    if(messageContext.message.dfile_id.isNullOrEmpty()) {
        return
    }
    val dfileId = messageContext.message.dfile_id ?: ""

    // The LiveData lookup is remembered per dfileId, so recomposition does not query the
    // repository again until the id changes.
    val postLiveData = remember(dfileId) { PostRepo.shared.getPostById(dfileId) }
    val fullPost = postLiveData.observeAsState(Post.DUMMY_POST)

    val post = fullPost.value

    if (post != null) {
        val dfile = post.dfile

        // A missing aspect falls back to 1.0, giving a 250 by 250 box.
        val ratio = (dfile?.aspect ?: 1.0).toFloat()

        MessageItem(messageContext) {
            Box(
                Modifier
                    .width(250.dp)
                    .height(min(250f / ratio, 350f).dp)
            ) {
                // Keyed on rememberId, so the viewer context with its MEDIUM thumbnail size is
                // rebuilt only when that id changes, not on every recomposition.
                val viewerContext = remember(post.rememberId) {
                    ViewerContext(post).apply { size = ThumbnailSize.MEDIUM }
                }
                viewDfile(viewerContext)
            }
        }
    }

    // Load the post when it is not cached yet
    LaunchedEffect(fullPost.value) {
        // Keyed on the observed value, the effect reruns whenever the post changes and requests a
        // load only while the value is null; the initial DUMMY_POST does not trigger it.
        if (fullPost.value == null) {
            PostRepo.shared.loadUserPost(dfileId)
        }
    }
}

@Composable
fun MessageRow(messageContext: MessageActions, alpha: Float, swipeContainerDimOn: Boolean) {
    val reactions = messageContext.message.messageMeta?.reactions

    var heightVal = 0.dp
    when (reactions) {
        null -> {
            heightVal = 0.dp
        }
        else -> {
            // An empty reactions map gets no padding, the same as a null one.
            if (reactions.isNotEmpty()) {
                // Leaves 20 dp below the bubble for ReactionsRow, whose chips are shifted 40 dp
                // down and would otherwise overlap the next row.
                heightVal = 20.dp
            }
        }
    }

    Box(
        Modifier
            .padding(bottom = heightVal)
            .widthIn(0.dp, (0.8f * alpha).dp)
            .width(IntrinsicSize.Min),
        contentAlignment = Alignment.BottomCenter
    ) {
        val alignment = if (messageContext.message.user_id == messageContext.currentUserId) {
            Alignment.CenterEnd
        } else {
            Alignment.CenterStart
        }
        Box(Modifier.fillMaxWidth(), contentAlignment = alignment) {
            Column {
                // Any msg_type other than these three renders an empty column.
                when (messageContext.message.msg_type) {
                    "text" -> MessageItemLayout(messageContext, swipeContainerDimOn)
                    "image" -> ImageChatView(messageContext)
                    "tenor_id" -> MessageGifContent(messageContext)
                }
            }
        }
        ReactionsRow(messageContext)
    }
}

@Composable
fun SwipeToReply(
    messageContext: MessageActions,
    alpha : Float,
    visible : MutableState<Boolean>,
    showContent : Boolean,
    contentFn: @Composable () -> Unit
) {
    // SwipeGestureModifier returns a value that is invoked with a plain Modifier to build the
    // modifier for this box; a completed swipe calls onReply.
    Box(SwipeGestureModifier(showContent, alpha, visible, onSwipe = { messageContext.onReply() })(Modifier)) {
        contentFn()
    }
}

@Composable
fun SwipeableMessage(
    messageContext: MessageActions,
    swipeContainerDimOn: Boolean,
    selectedMessageId: String?
) {
    // Holds the row's last y position in root coordinates, passed to selectMessage so the
    // selection can be placed relative to where the row sits on screen.
    val dragYPx = remember { mutableFloatStateOf(0f) }

    // The lambda is rebuilt only when the message or the state holder changes; it reads floatValue
    // at call time, so it always sees the latest measured position.
    val onMessageSelected = remember(dragYPx, messageContext.message) {
        { longPress: Boolean -> messageContext.selectMessage(longPress, dragYPx.floatValue) }
    }

    val margin = Modifier
        .fillMaxWidth ()
        .padding(bottom= if(!messageContext.isSenderBoundary) 4.dp else 0.dp)
    // The on-screen position is only tracked while the message can be selected
    val tracked = if (!swipeContainerDimOn) {
        margin.onGloballyPositioned { dragYPx.floatValue = it.positionInRoot().y }
    } else {
        margin
    }

    Column(tracked, horizontalAlignment = Alignment.CenterHorizontally) {
        DateHeader(messageContext)
        val visible = remember { mutableStateOf(false) }

        MessageItem(
            messageContext,
            onMessageSelected = onMessageSelected,
            dimOn = swipeContainerDimOn,
            selectedMessageId
        ) {
            val alignment = if (messageContext.message.user_id == messageContext.currentUserId) {
                Alignment.CenterEnd
            } else {
                Alignment.CenterStart
            }
            Box(Modifier.fillMaxWidth(), contentAlignment = alignment) {
                // The screen width is passed both as the swipe limit and as the width base used by
                // MessageRow.
                val maxWidth = LocalConfiguration.current.screenWidthDp.toFloat()
                SwipeToReply(messageContext, maxWidth, visible, swipeContainerDimOn) {
                    MessageRow(messageContext, maxWidth, swipeContainerDimOn)
                }
            }
        }
    }
}

@Composable
fun ReactionChip(it: ReactionData){
    if(it.reaction != "") {
        val style = Modifier
            .size(24.dp)
            .background(ColorPalette.Basics.mist, CircleShape)
            .border(BorderStroke(0.5.dp, ColorPalette.Basics.silver), CircleShape)
        Box(style, contentAlignment = Alignment.Center){
            DText(it.reaction, AppColors.body)
        }
    }
}

@Composable
fun ReactionsRow(messageContext: MessageActions ){
    // Both lists are cached per message object, so reactions are split again only when a new
    // message instance arrives.
    val others = remember(messageContext.message) {
        val current = messageContext.message.messageMeta?.reactions ?: mutableMapOf<Long, ReactionData>()
        // Removes the current user's entry, whose chip is drawn separately and always first.
        current.filterKeys { it != messageContext.currentUserId }.values.toList()
    }
    val mine = remember(messageContext.message) {
        messageContext.message.messageMeta?.reactions?.get(messageContext.currentUserId)
    }

    if(others.isNotEmpty() || mine != null) {
        val alignment = if (messageContext.message.user_id == messageContext.currentUserId) {
            Alignment.BottomEnd
        } else {
            Alignment.BottomStart
        }
        Box(Modifier.fillMaxSize(), contentAlignment = alignment) {
            var clickModifier: Modifier = Modifier
            // Reactions can only be opened while no message is selected
            if (messageContext.context.messages.isEmpty()) {
                clickModifier = clickModifier.noRippleClickable { messageContext.showReactions() }
            }
            Row(
                Modifier
                    .padding(24.dp, 4.dp, 24.dp, 20.dp)
                    .offset(0.dp, 40.dp)
                    .then(clickModifier)
            ) {
                if (mine != null) {
                    ReactionChip(mine)
                }
                // Up to five other reactions are shown in full; with more, four are shown plus a
                // count chip, so seven others give four chips and "+3".
                if(others.size <= 5) {
                    others.forEach { reaction -> ReactionChip(reaction)
                    }
                }else{
                    others.subList(0,4).forEach { reaction -> ReactionChip(reaction) }
                    ReactionChip(ReactionData("+${others.size - 4}"))
                }
            }
        }
    }
}

/**
 * Loads and shows a post the same way as ImageChatView, but without the selection wrapper or the
 * fixed 250 dp box, so its size comes from the viewer alone.
 */
@Composable
fun SimpleImageView(message: GroupMessage) {
    if(message.dfile_id.isNullOrEmpty()) {
        return
    }
    val dfileId = message.dfile_id ?: ""

    val postLiveData = remember(dfileId) { PostRepo.shared.getPostById(dfileId) }
    val fullPost = postLiveData.observeAsState(Post.DUMMY_POST)

    val post = fullPost.value

    if (post != null) {
        val viewerContext = remember(post.rememberId) {
            ViewerContext(post).apply { size = ThumbnailSize.MEDIUM }
        }
        viewDfile(viewerContext)
    }

    // Load the post when it is not cached yet
    LaunchedEffect(fullPost.value) {
        if (fullPost.value == null) {
            PostRepo.shared.loadUserPost(dfileId)
        }
    }
}
