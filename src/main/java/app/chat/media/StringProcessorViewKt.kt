/*
 * Renders chat message text in Compose, either as plain padded text or, when the message carries
 * link metadata, as an annotated string whose link ranges can be tapped, with a preview card above
 * it. showMessage builds a MediaMessageState and an AnnotatedString once per message and metadata,
 * and hands the string to clickableText, which forwards tap character offsets to the state's
 * onClick. A LaunchedEffect fetches metadata for the first link into remembered state. Once that
 * state is set, showProcessorContent draws the card and routes card taps to openPreview. The
 * trailing figure-space padding depends on whether the message's user_id equals the current user's
 * id.
 */
package app.chat.media

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.repo.UrlPatterns
import app.ui.fade.rememberImagePainter
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.appFontFamily
import app.database.ColorPalette
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.LocalMeta
import kotlinx.coroutines.withContext

// Trailing figure-space padding appended after the message text
val paddingWide = "   ${"\u2007".repeat(6)}"
/**
 * Has one figure space fewer than paddingWide; in the plain branch it is used when the message's
 * user_id differs from the current user's id.
 */
val paddingNarrow = "   ${"\u2007".repeat(5)}"

/**
 * Branches on whether the message has localMeta: without it the text is drawn without tap
 * handling, and with it the text is link-annotated and clickable. The showSender argument becomes
 * clickableText's plain flag, so passing true turns tap handling off.
 */
@Composable
fun showMessage(message: String, messageContext: MessageActions, showSender: Boolean) {
    val groupMessage = messageContext.message

    if (groupMessage.localMeta == null) {
        // Example: an own message "hi" becomes "hi" followed by three spaces and six figure
        // spaces.
        val formattedMessage = remember(message) {
            val isReceived = (if (groupMessage.user_id == messageContext.getCurrentUserId()) TintedStyle.Secondary else TintedStyle.Primary) == TintedStyle.Secondary
            "$message${if (isReceived) paddingWide else paddingNarrow}"
        }
        DText(
            formattedMessage,
            AppColors.g,
            maxLines = 200,
            color = ColorPalette.Basics.charcoal
        )
    } else {
        // Holds the fetched preview; it stays null until the LaunchedEffect below succeeds and
        // remains null on failure, so no card is drawn then.
        val linkMetaResult = remember{ mutableStateOf<LinkMetaData?>(null) }
        // Cache LocalMeta parsing
        val localMeta = remember(groupMessage.localMeta) {
            LocalMeta.from(groupMessage.localMeta)
        } ?: LocalMeta()

        // Remember state to keep it stable across recompositions
        val stringProcessor = remember(message, groupMessage.localMeta) {
            MediaMessageState(
                localMeta,
                message,
                (if (groupMessage.user_id == messageContext.getCurrentUserId()) TintedStyle.Secondary else TintedStyle.Primary) == TintedStyle.Secondary,
                messageContext.launcher
            )
        }

        Column {
            linkMetaResult.value?.let {
                showProcessorContent(it, stringProcessor)
            }

            // Build AnnotatedString once per processor instance
            val annotatedString = remember(stringProcessor) {
                // Links must be ordered by startPos, must not overlap and must lie inside the
                // message, because each substring starts at the previous link's end; otherwise
                // substring throws. Example: "see a.com now" with a link at 4..9 yields "see ",
                // then the annotated "a.com", then " now".
                buildAnnotatedString {
                    val msg = stringProcessor.message
                    pushStyle(
                        SpanStyle(
                            color = ColorPalette.Basics.charcoal,
                            fontSize = 16.sp,
                            fontFamily = appFontFamily
                        )
                    )
                    var index = 0
                    stringProcessor.localMeta.linkList.forEach { link ->
                        append(msg.substring(index, link.startPos))
                        // Tags the link range with its URL under the "link" tag; pop() below
                        // removes this annotation, while withStyle pops its own navy style.
                        pushStringAnnotation("link", link.link)
                        withStyle(
                            SpanStyle(
                                color = ColorPalette.Tones.navy
                            )
                        ) {
                            append(msg.substring(link.startPos, link.endPos))
                        }
                        pop()
                        index = link.endPos
                    }
                    // Only text after the last link uses localMeta.fontSize, with 0 meaning the
                    // 16sp default; text before and inside links stays at 16sp.
                    pushStyle(
                        SpanStyle(
                            color = ColorPalette.Basics.charcoal,
                            fontSize = if (stringProcessor.localMeta.fontSize == 0) 16.sp else stringProcessor.localMeta.fontSize.sp,
                            fontFamily = appFontFamily
                        )
                    )
                    append(msg.substring(index, msg.length))
                    // The padding goes back to 16sp, so its width does not follow a custom font
                    // size.
                    pushStyle(
                        SpanStyle(
                            color = ColorPalette.Basics.charcoal,
                            fontSize = 16.sp,
                            fontFamily = appFontFamily
                        )
                    )
                    append(if (stringProcessor.showSender) paddingWide else paddingNarrow)
                }.also{
                    // Keeps the built string on the state object, so the character offsets later
                    // passed to onClick refer to this same text.
                    stringProcessor.textField = it
                }
            }

            clickableText(annotatedString, showSender){
                stringProcessor.onClick(it)
            }
        }
        // This is keyed on the link count, and only the first link's metadata is fetched. The
        // fetch runs in the effect's scope, so leaving the composition cancels it.
        // On failure the error is logged and no preview is shown.
        LaunchedEffect(localMeta.linkList.size) {
            if (localMeta.linkList.isNotEmpty()) {
                withContext(L9.T_2.b) {
                    try {
                        // Skips the fetch if a preview is already set, so a rerun after the link
                        // count changes keeps the existing card.
                        if(linkMetaResult.value == null) {
                            val link = localMeta.linkList[0].link
                            val meta = ProfileChatState.fetchMetadata(link)
                            // Writing the state recomposes the Column, which then draws the card
                            // above the text.
                            linkMetaResult.value = meta
                        }
                    } catch (e: Exception) {
                        Log.e("MetaFetch", "Error", e)
                    }
                }
            }
        }
    }

}

/**
 * Draws the annotated text and, unless plain is true, maps each tap to a character offset through
 * the latest layout and passes that offset to onClick.
 */
@Composable
fun clickableText(
    text: AnnotatedString,
    plain: Boolean,
    onClick: (Int) -> Unit
){
    // Filled by onTextLayout; taps that arrive before the first layout are dropped because the
    // value is still null.
    val layoutResult = remember{ mutableStateOf<TextLayoutResult?>(null) }
    var modifier: Modifier = Modifier
    if(!plain) {
        // Keyed on onClick, so a new callback restarts the gesture detector.
        modifier = modifier.pointerInput(onClick) {
            detectTapGestures(onTap = { offset ->
                layoutResult.value?.let { onClick(it.getOffsetForPosition(offset)) }
            })
        }
    }

    // Text beyond 200 lines is cut off with an ellipsis.
    BasicText(
        text = text,
        modifier = modifier,
        onTextLayout = { layoutResult.value = it },
        overflow = TextOverflow.Ellipsis,
        maxLines = 200
    )
}

/**
 * Draws a rounded preview card for fetched link metadata: an optional 16:9 image, a play overlay
 * when the URL matches the pattern, then a one-line title and a one-line description. A tap
 * anywhere on the card calls openPreview with the metadata and the extracted id.
 */
@Composable
fun showProcessorContent(linkMeta: LinkMetaData, processor: MediaMessageState){
    // find() searches anywhere in the URL and group 1 becomes videoId; without a match it stays
    // null and the play overlay is not drawn.
    val ids = UrlPatterns.pattern.matcher(linkMeta.url)
    var videoId:String? = null;
    if(ids.find()) videoId = ids.group(1);

    val cornerRadius = 8.dp
    val mainModifier = Modifier
        .background(Color(0x08000000), RoundedCornerShape(cornerRadius))
        .clip(RoundedCornerShape(cornerRadius))
        .pointerInput(Unit){
            detectTapGestures(onTap = { processor.openPreview(linkMeta, videoId) })
        }

    Column(modifier = mainModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if(linkMeta.imageUrl != ""){
            // Box stacks its children, so the overlay below is drawn over the image at the same
            // 16:9 size.
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                Image(
                    painter = rememberImagePainter(linkMeta.imageUrl),
                    contentDescription = "data",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778F, matchHeightConstraintsFirst = false),
                    contentScale = ContentScale.Crop
                )
                if(videoId != null){
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.7777778F, matchHeightConstraintsFirst = false)
                            .background(ColorPalette.olive, RectangleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_play),
                            contentDescription = "Play",
                            modifier = Modifier.size(40.dp),
                            colorFilter = ColorFilter.tint(ColorPalette.Basics.white)
                        )
                    }
                }
            }
            // Gap between the image and the text, added only when an image is shown.
            Spacer(modifier = Modifier.size(8.dp))
        }
        if(linkMeta.title != "")
            DText(
                linkMeta.title,
                AppColors.l,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 0.dp),
                color = ColorPalette.Basics.black,
                maxLines = 1
            )
        if(linkMeta.desc != "")
            DText(
                linkMeta.desc,
                AppColors.e,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 0.dp),
                maxLines = 1,
                color = ColorPalette.Basics.steel
            )
        // Bottom gap, added even when the title and description are both left out.
        Spacer(modifier = Modifier.size(8.dp))
    }
}
