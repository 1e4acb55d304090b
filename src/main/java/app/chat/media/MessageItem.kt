/*
 * Renders one group message as a Compose row. The row has a color bar for the sender, an optional
 * media thumbnail, the sender name and text, and an optional delete button. messageRow calls
 * renderMessageContent to draw the thumbnail for media types. It calls colorForUser on the user
 * id, so the bar, the name and the delete icon share one color per user. Clicking goes through
 * throttledClickable, both for opening the profile and for deleting.
 */
package app.chat.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.GroupMessage
import app.dfile.viewer.GifMessageViewer
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.database.ColorPalette
import app.database.throttledClickable
import kotlin.math.absoluteValue

@Composable
fun renderMessageContent(message: GroupMessage) {
    // There is no else branch, so any type other than "image" or "tenor_id" draws nothing here.
    when (message.msg_type) {
        "image" ->{SimpleImageView(message)}
        "tenor_id"->{ GifMessageViewer(message) }
    }
}

@Composable
fun messageRow(message: GroupMessage, goToProfile:((GroupMessage)->Unit)?, delete: (() -> Unit)? = null, weight: Dp = 8.dp, senderNameColor: Color) {

    // The same modifier is reused on the message text below, so both the whole box and the text
    // call goToProfile; with a null callback neither is clickable.
    val clickModifier = if (goToProfile != null) Modifier.throttledClickable { goToProfile(message) } else Modifier

    // The box background comes from the senderNameColor argument, while the bar, name and icon use
    // the hashed nameColor computed inside.
    Box(
        modifier = clickModifier
            .padding(start = weight, top = weight, end = weight)
            .background(senderNameColor, RoundedCornerShape(12.dp))
    ) {
        // Hashing the user id rather than the name gives the same color to every message from one
        // user.
        val nameColor = message.user_id.toString().colorForUser()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Thin bar in the sender's color
            Spacer(
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp)
                    .width(2.dp)
                    .fillMaxHeight()
                    .background(nameColor, CircleShape)
            )

            // Every type except "text" gets the 40dp white tile, so types that
            // renderMessageContent does not handle show an empty square.
            if (message.msg_type != "text") {
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp, end = 8.dp, bottom = 4.dp)
                        .size(40.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                ) {
                    renderMessageContent(message)
                }
            }

            // With a delete button the column takes the remaining weight so the 40dp delete box
            // still fits; without one it fills the width.
            Column(
                modifier = (if (delete == null) Modifier.fillMaxWidth() else Modifier.weight(1f))
                    .padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
            ) {
                DText(message.user_name, AppColors.label, color = nameColor, modifier = Modifier.fillMaxWidth())
                // Long messages are cut to three lines.
                DText(message.msg, AppColors.subtitle, color = ColorPalette.textColor, modifier = clickModifier, maxLines = 3)
            }

            // The cross icon appears only when a delete callback is given.
            delete?.let {

                Box(modifier = Modifier.size(40.dp)) {
                    Box(modifier = Modifier.throttledClickable { delete() }) {
                        Image(
                            painter = painterResource(2131230896),
                            contentDescription = "Cross",
                            modifier = Modifier
                                .padding(12.dp)
                                .size(16.dp),
                            colorFilter = ColorFilter.tint(nameColor)
                        )
                    }
                }
            }
        }
    }
}


// Derives a stable color from the string's hash code
fun String.colorForUser(): Color {
    // The hash is made non-negative first, but the sums and products below can still overflow Int
    // and wrap to negative values.
    val colorIndex = hashCode().absoluteValue

    // Each channel stays within 64..223
    val red = ((colorIndex + 32323342) * 111 % 160).absoluteValue + 64
    // Because of that wraparound the remainder can be negative, which is why absoluteValue is
    // applied after the % and before adding 64.
    val green = ((colorIndex + 38384445) * 131 % 160).absoluteValue + 64
    val blue = ((colorIndex + 28028343) * 201 % 160).absoluteValue + 64

    // This uses the Int-channel Color constructor, so each value is a 0..255 component rather than
    // a fraction.
    return Color(red, green, blue)
}
