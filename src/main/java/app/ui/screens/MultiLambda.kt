package app.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import app.bottomsheet.BottomSheetComponentType
import app.chat.media.MediaMessageState
import app.gyan.viewer.PortraitViewerScreen
import app.gyan.viewer.setIndex
import app.profile.ClearSupportNameOnDispose
import app.profile.SupportChatPage
import app.state.SupportSession

/**
 * A lambda object whose body is picked by [kind].
 *
 * @property kind Which lambda body to run.
 * @property target The value captured by the lambda.
 *
 * @constructor Creates a new instance of the [MultiLambda] class.
 */
class MultiLambda(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {

    /**
     * Invokes the lambda.
     *
     * @param p1 The first parameter.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 and the else branch both draw the content first, then the brush with SrcAtop, so
        // the brush shows only where the content already has pixels.
        0 -> {
            val f = p1 as CacheDrawScope
            val brush = target as Brush
            f.onDrawWithContent {
                drawContent()
                drawRect(brush, blendMode = BlendMode.SrcAtop)
            }
        }
        // p is a text offset; -1 is skipped, so no annotation lookup or launch happens for it.
        1 -> {
            val p = p1 as Int
            val x = target as MediaMessageState
            if (p != -1) {
                // Opens the first "link" annotation at the tapped offset
                x.textField.getStringAnnotations(p, p)
                    .firstOrNull { it.tag == "link" }
                    ?.let {
                        val a = it.item
                        val uri = Uri.parse(a)

                        val intent = Intent(Intent.ACTION_VIEW, uri)

                        // Any launch failure, such as no activity handling the URI, is caught so
                        // the tap does nothing instead of throwing.
                        try {
                            x.launcher.launch(intent)
                        } catch (_: Exception) { }
                    }
            }
            Unit
        }
        2 -> {
            val p = p1 as Int
            val x = target as PortraitViewerScreen
            x.setIndex(x.videos, p)
            x.setDisplayMode(BottomSheetComponentType.NONE)
        }
        // Stores this page's chat id in SupportSession before handing back the
        // ClearSupportNameOnDispose object.
        3 -> {
            val x = (target as SupportChatPage).chatId
            SupportSession.activeChatId = x
            val o = ClearSupportNameOnDispose()
            o
        }
        // The identity check stops a collection that contains itself from being printed
        // recursively.
        4 -> if (p1 === target) "(this Collection)" else p1.toString()
        else -> {
            val f = p1 as CacheDrawScope
            val brush = target as Brush
            f.onDrawWithContent {
                drawContent()
                drawRect(brush, blendMode = BlendMode.SrcAtop)
            }
        }
    }
}
