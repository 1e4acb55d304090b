@file:JvmMultifileClass
@file:JvmName("ImageViewerKt")

package app.dfile.viewer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.media.GifPreview
import app.chat.media.GifView
import app.chat.media.MessageActions
import app.chat.media.MessageItem
import com.dalriza.sanatan.data.GifObject
import com.dalriza.sanatan.data.GroupMessage

/**
 * The chat message parts of ImageViewerKt (same JVM class for Java callers); they join with app/chat.
 */
@Composable
fun GifMessageViewer(message: GroupMessage) {
    val image = GifObject.fromJson(message.msg)
    // The lambda halves the value GifView passes in, e.g. 400 becomes 200.
    if (image != null) GifView(image) {}
}
@Composable
fun MessageGifContent(messageContext: MessageActions) {
    val image = GifObject.fromJson(messageContext.message.msg)
    // If the JSON cannot be parsed, nothing is rendered.
    image?.let {
        MessageItem(messageContext,
            content = {
                Box(Modifier.size(200.dp),contentAlignment = Alignment.Center){
                    GifPreview(image)
                }

            })
    }
}
