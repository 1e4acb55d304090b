/*
 * Queues a post with the shared upload/download manager on an IO coroutine and puts the returned
 * attachment into a Compose state, so anything reading that state updates when it arrives.
 */
package app.dfile.viewer

import androidx.compose.runtime.MutableState
import app.database.UploadDownloadManager
import com.dalriza.sanatan.data.Attachment
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AttachmentLoader(
    val post: Post,
    val attachmentState: MutableState<Attachment?>,
) {
    fun load(
    ) {
        // Each call starts a new coroutine that nothing cancels.
        CoroutineScope(Dispatchers.IO).launch {
                val attachment = UploadDownloadManager.instance
                        .addToQueue(post
                        )
                attachmentState.value = attachment
            }
    }
}
