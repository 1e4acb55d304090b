/*
 * Queues a post again with the shared upload/download manager, suspending until the call returns.
 */
package app.dfile.viewer

import app.database.UploadDownloadManager
import com.dalriza.sanatan.data.Post

internal class AttachmentRetryJob(private val post: Post) {
    suspend fun run() {
        UploadDownloadManager.instance.addToQueue(
            post
        )
    }
}
