/*
 * Composables that show a post's attached dfile, and show transfer status instead while the post's
 * download state is not STABLE. postView and attachmentLoadView each hold an Attachment in
 * remembered state. Each starts a transfer inside a LaunchedEffect and passes the result to
 * attachmentStatus, which picks a retry control or a progress spinner. clickableItem and viewDfile
 * place the DfileRenderers renderer in a sized, clickable black frame, and the same Box draws
 * attachmentLoadView on top of it. rememberDfileState keeps one DownloadedDfile per rememberId
 * across recompositions.
 */
package app.dfile.viewer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.Attachment
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.spinnerSmall
import app.database.ColorPalette
import app.database.throttledClickable
import app.database.UploadDownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun postView(
    postId: String,
    content: @Composable (Post) -> Unit,
) {
    // Keyed on postId, so the LiveData lookup is redone only when the id changes; until
    // observeAsState delivers a first value it yields null, and nothing is drawn.
    val postLive = remember(postId) { PostRepo.shared.getPostById(postId) }
    val post = postLive.observeAsState().value ?: return
    // Every state other than STABLE shows transfer status, so content is only ever called with a
    // stable post.
    if (post.downloadState != DownloadState.STABLE.value) {
        // Starts as null, so attachmentStatus draws nothing until AttachmentLoader sets a value.
        val attachment = remember(postId) { mutableStateOf<Attachment?>(null) }
        attachmentStatus(
            message = post,
            attachment = attachment.value,
        )
        // Runs on entry into composition and for a new postId, not when the post's value changes.
        LaunchedEffect(postId) {
            AttachmentLoader(
                post = post,
                attachmentState = attachment,
            ).load()
        }
    } else {
        content(post)
    }
}

@Composable
fun attachmentStatus(
    message: Post,
    attachment: Attachment?,
) {
    // A null attachment means there is no transfer info yet, and nothing is shown.
    val attachment = attachment ?: return
    // The check order matters: a failed attachment gets the retry control even if its uploaded or
    // downloaded flags still look pending, and when all flags are settled nothing is drawn.
    if (attachment.failed) {
        transferActions(message, false)
    } else if (!attachment.uploaded) {
        spinnerSmall(0f)
    } else if (!attachment.downloaded) {
        // Download progress is mapped into the range 0.1 to 0.9, so 0.1 already differs from the 0
        // shown for a pending upload; for example, a progress of 0.5 gives 0.1 + 0.8 × 0.5 = 0.5.
        spinnerSmall(0.1f + 0.8f * attachment.download_progress.value)
    }
}

@Composable
fun transferActions(message: Post, location: Boolean) {
    val modifier = Modifier
        .background(color = Color(0x77222222), shape = CircleShape)
        .height(32.dp)
        .throttledClickable { UploadDownloadManager.instance.addToQueue(message) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // upload or download
            if (message.downloadState == DownloadState.TO_UPLOAD.value) {
                Image(
                    painter = painterResource(id = 2131230960),
                    contentDescription = "Upload",
                    modifier = Modifier.size(20.dp),
                    colorFilter = BlendModeColorFilter(ColorPalette.primaryWhite, BlendMode.SrcIn),
                )
            } else {
                Image(
                    painter = painterResource(id = 2131230960),
                    contentDescription = "Download",
                    modifier = Modifier.size(20.dp),
                    colorFilter = BlendModeColorFilter(ColorPalette.primaryWhite, BlendMode.SrcAtop),
                )
            }
            Spacer(modifier = Modifier.size(4.dp))
            DText(
                text = "Retry",
                conf = AppColors.label,
                color = ColorPalette.primaryWhite,
            )
        }
    }
}

@Composable
fun unknownFileType(ctx: ViewerContext) {
    // A full-size fallback that prints the post's content_type, so an unsupported type is still
    // visible.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Basics.mint),
        contentAlignment = Alignment.Center,
    ) {
        DText(
            text = "Unknown File Type ${ctx.post.content_type}",
            conf = AppColors.body,
            color = ColorPalette.cream,
        )
    }
}

@Composable
fun attachmentLoadView(viewerContext: ViewerContext) {
    val post = viewerContext.post
    // A stable post gets no overlay and queues no transfer.
    if (post.downloadState != DownloadState.STABLE.value) {
        val attachment = remember {
            mutableStateOf<Attachment?>(null)
        }
        // The status is drawn only when expanded, but the transfer below is queued either way.
        if (viewerContext.expanded) {
            attachmentStatus(
                message = post,
                attachment = attachment.value
            )
        }
        // A constant key runs this once per entry into composition; the Attachment that addToQueue
        // returns is written into state, which recomposes the status above.
        LaunchedEffect(true) {
            // queue the transfer off the main thread
            CoroutineScope(Dispatchers.IO).launch {
                attachment.value = UploadDownloadManager.instance.addToQueue(viewerContext.post)
            }
        }
    }
}

/**
 * w sizes the inner box, which is centred on a full black background; the whole area, not only the
 * w-sized box, takes the click.
 */
@Composable
fun clickableItem(viewerContext: ViewerContext, w: DpSize, onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.fillMaxSize().throttledClickable { onClick() }) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black),
                contentAlignment = Alignment.Center,
            ) {
                Box(modifier = Modifier
                    .width(w.width)
                    .height(w.height)
                ) {
                    viewDfile(viewerContext)
                }
            }
        }
    }
}

@Composable
fun viewDfile(viewerContext: ViewerContext) {
    // A post without a dfile renders nothing.
    val dfile = viewerContext.post.dfile ?: return
    dfileView(viewerContext, dfile)
}

@Composable
internal fun dfileView(viewerContext: ViewerContext, dfile: SimpleDfile) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The renderer comes first, so the transfer overlay from attachmentLoadView draws above it
        // in the Box.
        DfileRenderers.renderer.render(viewerContext, dfile)
        attachmentLoadView(viewerContext)
    }
}

@Composable
fun rememberDfileState(
    mainDfile: Post,
    dfile: SimpleDfile,
): DownloadedDfile {
    // Keyed on rememberId alone, so a different dfile passed with the same rememberId keeps the
    // earlier DownloadedDfile.
    return remember(mainDfile.rememberId) { DownloadedDfile(mainDfile, dfile) }
}
