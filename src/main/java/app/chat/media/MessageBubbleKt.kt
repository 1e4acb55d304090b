/*
 * Renders chat message bubbles in Compose, picking a tinted style by comparing the message's
 * user_id with the current user: the current user's messages get Secondary and all others Primary.
 * Each row is laid out as a left spacer or tail, then the bubble column, then a right spacer or
 * tail. A tail is drawn only on the side matching the style, and only when isSameSenderAsNext is
 * false. In that case the bubble shape makes the corner next to the tail square, so the triangle
 * meets the bubble. Inside the bubble, the sender name, an optional quoted reply loaded from the
 * database, the body and a time/status footer are stacked in that order.
 */
package app.chat.media

import android.graphics.CornerPathEffect
import android.text.format.DateFormat
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.repo.GroupRepository
import app.ui.screens.AppColors
import app.ui.screens.DText
import com.dalriza.sanatan.data.GroupMessage

@Composable
fun MessageItem(messageContext: MessageActions, content: @Composable () -> Unit) {
    // Secondary puts the tail on the right through MessageSideSpacer, and Primary puts it on the
    // left through MessageTopSpacer.
    val messageType = if (messageContext.message.user_id == messageContext.currentUserId) TintedStyle.Secondary else TintedStyle.Primary
    Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.Bottom) {
        MessageTopSpacer(messageType, messageContext.isSameSenderAsNext)
        // Border, clip and background share the same bubblePadding shape, so the 2dp outline, the
        // fill and the clipped children all follow one rounded outline.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .border(BorderStroke(2.dp, messageType.color), bubblePadding(messageType, messageContext.isSameSenderAsNext))
                .clip(bubblePadding(messageType, messageContext.isSameSenderAsNext))
                .background(messageType.color, bubblePadding(messageType, messageContext.isSameSenderAsNext))
        ) {
            // Passing true only adds a 4dp gap under the sender name. Whether the name is shown at
            // all depends on messageContext.isSenderBoundary.
            MessageContent(messageContext, isSenderBoundary = true)
            // Zero weight is handed to messageRow for the quoted reply. Content and footer sit
            // inside ReplyPreview, so they stack under the quote in its minimum-intrinsic-width
            // column.
            ReplyPreview(messageContext, weight = 0.dp) {
                content()
                MessageFooter(messageContext, messageContext.currentUserId)
            }
        }
        MessageSideSpacer(messageType, messageContext.isSameSenderAsNext)
    }
}

@Composable
fun MessageSideSpacer(messageType: TintedStyle, isSenderBoundary: Boolean) {
    val density = LocalDensity.current
    // The corner radius is converted to pixels because CornerPathEffect takes a float in px; on a
    // screen with density 2.0 this gives 4px.
    val spacing = density.run { 2.dp.toPx() }
    if (messageType == TintedStyle.Secondary && !isSenderBoundary) {
        // The tail box is shifted 2dp left so it overlaps the bubble's square bottom-end corner.
        Box(modifier = Modifier.width(10.dp).height(12.dp).offset(x = (-2).dp)) {
            BubbleBackground(messageType.color, spacing)
        }
    } else {
        // Without a tail, a plain 9dp gap still reserves space on this side.
        Spacer(Modifier.width(9.dp))
    }
}

@Composable
fun MessageWeightedRow(messageContext: MessageActions, content: @Composable () -> Unit, footer: @Composable () -> Unit) {
    val messageType = if (messageContext.message.user_id == messageContext.currentUserId) TintedStyle.Secondary else TintedStyle.Primary
    Row(horizontalArrangement = Arrangement.spacedBy(0.dp), verticalAlignment = Alignment.Bottom) {
        MessageTopSpacer(messageType, messageContext.isSameSenderAsNext)
        Column(
            modifier = Modifier
                .wrapContentWidth(messageType.alignment)
                .weight(1f)
                .background(messageType.color, bubbleMargin(messageType, messageContext.isSameSenderAsNext))
        ) {
            MessageContent(messageContext)
            // IntrinsicSize.Max sizes the column to its widest child, so the quote and footer
            // stretch to the body's width.
            ReplyPreview(messageContext, IntrinsicSize.Max) {
                content()
                footer()
            }
        }
        MessageSideSpacer(messageType, messageContext.isSameSenderAsNext)
    }
}

@Composable
fun MessageFooter(messageContext: MessageActions, userId: Long, isSenderBoundary: Boolean = false) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val context = LocalContext.current
        val msg = messageContext.message
        // created_at is in seconds, so multiplying by 1000 gives epoch milliseconds (for example,
        // 90 becomes 90000). getTimeFormat follows the device's 12 or 24 hour setting.
        val time = DateFormat.getTimeFormat(context).format((msg.created_at * 1000).toLong())
        DText(time, AppColors.caption, color = if (isSenderBoundary) ColorPalette.Brand.primary else ColorPalette.Basics.smoke)
        // Only the sender's own messages get a status icon, and here it is always SENT.
        if (msg.user_id == userId) {
            Spacer(Modifier.size(2.dp))
            MessageStatusText(ListItemCallback.SENT, isSenderBoundary)
        } else {
            Spacer(Modifier.width(2.dp))
        }
    }
}

@Composable
fun ReplyPreview(messageContext: MessageActions, arrangement: IntrinsicSize = IntrinsicSize.Min, weight: Dp = 8.dp, content: @Composable () -> Unit) {
    Column(modifier = Modifier.width(arrangement)) {
        val replyId = messageContext.message.reply_id
        if (replyId != null) {
            // observeAsState starts at null, so the quote appears only once the DAO's LiveData
            // emits a message; while the value is null, nothing is drawn.
            val value = GroupRepository.instance.dao.messages(replyId).observeAsState(initial = null).value
            if (value != null) {
                // Tapping the quote is enabled only when the context's message list is empty, and
                // a tap writes the quoted message's _id into searchQuery. remember keyed on
                // messageContext keeps the lambda stable across recompositions.
                val onClick: ((GroupMessage) -> Unit)? = if (messageContext.context.messages.isEmpty()) {
                    remember(messageContext) { { message: GroupMessage -> messageContext.context.searchQuery.value = message._id } }
                } else {
                    null
                }
                messageRow(value, onClick, weight = weight, senderNameColor = ColorPalette.Basics.frost)
            }
        }
        content()
    }
}

@Composable
fun RoundedBackground(color: Color, radius: Float) {
    // The paint is remembered without keys, so its color and radius are fixed at this call site's
    // first composition.
    val paint = remember {
        Paint().apply {
            pathEffect = CornerPathEffect(radius).toComposePathEffect()
            asFrameworkPaint().isAntiAlias = true
            this.color = color
        }
    }
    Canvas(Modifier.fillMaxSize()) {
        // Tail pointing to the bottom-left corner
        val path = Path().apply {
            // The path runs down the right edge and along the bottom, so the right angle is at
            // bottom-right; CornerPathEffect rounds all three corners with the given radius.
            moveTo(size.width, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            close()
        }
        drawIntoCanvas { it.drawPath(path, paint) }
    }
}

@Composable
fun MessageTopSpacer(messageType: TintedStyle, isSenderBoundary: Boolean) {
    val density = LocalDensity.current
    val spacing = density.run { 2.dp.toPx() }
    if (messageType == TintedStyle.Primary && !isSenderBoundary) {
        // The tail box is shifted 2dp right to overlap the Primary bubble's bottom-start corner,
        // which is square whenever this tail is drawn.
        Box(modifier = Modifier.width(10.dp).height(12.dp).offset(x = 2.dp)) {
            RoundedBackground(messageType.color, spacing)
        }
    } else {
        Spacer(Modifier.width(9.dp))
    }
}

@Composable
fun MessageStatusText(status: ListItemCallback, isSenderBoundary: Boolean) {
    val painter = painterResource(status.iconRes)
    // status.toString() serves as the image's content description.
    val label = status.toString()
    // selectedTint is used when isSenderBoundary is true; MessageFooter passes false unless its
    // caller overrides the default.
    val tint = if (isSenderBoundary) status.selectedTint else status.tint
    Image(painter, label, Modifier.size(16.dp), colorFilter = ColorFilter.tint(tint))
}

@Composable
fun MessageContent(messageContext: MessageActions, isSenderBoundary: Boolean = false) {
    val message = messageContext.message
    val userId = message.user_id
    if (messageContext.isSenderBoundary) {
        // A null user_name still renders an empty label with its padding. The label color comes
        // from colorForUser applied to the id's string form.
        val userName = message.user_name ?: ""
        val color = userId.toString().colorForUser()
        DText(userName, AppColors.label, Modifier.padding(start = 12.dp, top = 8.dp, end = 16.dp), color)
        if (isSenderBoundary) {
            Spacer(Modifier.size(4.dp))
        }
    }
}

@Composable
fun BubbleBackground(color: Color, radius: Float) {
    val paint = remember {
        Paint().apply {
            pathEffect = CornerPathEffect(radius).toComposePathEffect()
            asFrameworkPaint().isAntiAlias = true
            this.color = color
        }
    }
    Canvas(Modifier.fillMaxSize()) {
        // Tail pointing to the bottom-right corner
        val path = Path().apply {
            // The right angle sits at bottom-left, so the triangle fills the left and bottom edges
            // and joins the Secondary bubble's square bottom-end corner.
            moveTo(0f, 0f)
            lineTo(0f, size.height)
            lineTo(size.width, size.height)
            close()
        }
        drawIntoCanvas { it.drawPath(path, paint) }
    }
}

@Composable
fun MessageItemLayout(messageContext: MessageActions, isSenderBoundary: Boolean) {
    val text = messageContext.message.msg
    // A message with a null msg renders nothing, not even a footer.
    if (text != null) {
        MessageWeightedRow(messageContext, {
            // Very long messages are cut before being displayed
            var displayText = text
            // For example, a 6000-character text shows only its first 5000 characters, and
            // maxLines = 200 then caps the laid-out height.
            if (displayText.length > 5000) {
                displayText = displayText.substring(0, 5000)
            }
            DText(displayText, AppColors.body, maxLines = 200, color = ColorPalette.Basics.charcoal)
        }, {
            MessageFooter(messageContext, messageContext.currentUserId)
        })
    }
}

/**
 * Arguments follow the order topStart, topEnd, bottomEnd, bottomStart. The tail-side bottom corner
 * is 0dp when isSenderBoundary is false and 8dp otherwise; Secondary with false gives 8, 8, 0, 8.
 */
fun bubblePadding(messageType: TintedStyle, isSenderBoundary: Boolean): RoundedCornerShape {
    val value = 8.dp
    return if (messageType == TintedStyle.Secondary) {
        RoundedCornerShape(value, value, if (isSenderBoundary) value else 0.dp, value)
    } else {
        RoundedCornerShape(value, value, value, if (isSenderBoundary) value else 0.dp)
    }
}

fun bubbleMargin(messageType: TintedStyle, isSenderBoundary: Boolean): RoundedCornerShape {
    // The same corner rule applies with 20dp corners, but the tail-side corner is 2dp rather than
    // 20dp when isSenderBoundary is true; Primary with true gives 20, 20, 20, 2.
    val value = 20.dp
    val small = 2.dp
    return if (messageType == TintedStyle.Secondary) {
        RoundedCornerShape(value, value, if (!isSenderBoundary) 0.dp else small, value)
    } else {
        RoundedCornerShape(value, value, value, if (!isSenderBoundary) 0.dp else small)
    }
}
