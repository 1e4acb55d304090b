/*
 * Counts bytes as a download body is read and publishes the fraction done to the attachment that
 * UploadDownloadManager tracks under the listener's attachment id. ProgressResponseBody creates it
 * and supplies the length.
 */
package app.network

import app.database.UploadDownloadManager
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import java.io.IOException

class DownloadProgressSource(
    delegate: BufferedSource,
    private val progressBody: ProgressResponseBody
) : ForwardingSource(delegate) {
    var bytesRead = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesReadThisTime = super.read(sink, byteCount)
        // End of stream returns -1, which adds nothing. Example: 512 of 2048 bytes read gives
        // progress 0.25, while an unknown length of -1 gives a negative value.
        bytesRead += if (bytesReadThisTime != -1L) bytesReadThisTime else 0
        val listener = progressBody.listener
        val contentLength = progressBody.responseBody.contentLength()
        // Throws if the manager has not been created before reading starts.
        val manager = UploadDownloadManager.instance!!
        val attachmentId = listener.attachmentId
        val progress = (bytesRead * 1.0 / contentLength).toFloat()
        // Only the map lookup is locked; the progress write runs after the lock is released.
        val attachment = synchronized(manager) {
            manager.attachments[attachmentId]
        }
        attachment?.download_progress?.value = progress
        return bytesReadThisTime
    }
}
