/*
 * Moves post attachments between the network and cacheDir using a bounded channel drained by four
 * IO coroutines started at construction. addToQueue returns one Attachment per post id, and it
 * creates that Attachment and enqueues the post only on the first request. A worker then downloads
 * the file into cacheDir or uploads the cached copy, and afterwards drops the map entry. An upload
 * asks the API for a link, sends the file through uploadToGcs, stores the public URL in the post
 * and resends the post through PostRepository.
 */
package app.database

import android.util.Log
import app.network.ApiService
import app.network.DownloadService
import app.network.ResponseMapper
import app.repo.PostRepository
import com.dalriza.sanatan.data.Attachment
import com.dalriza.sanatan.data.AttachmentRequest
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.NetworkAttachment
import com.dalriza.sanatan.data.Post
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.util.zip.GZIPInputStream

class UploadDownloadManager(val cacheDir: File) {
    val queue = Channel<Post>(2000)
    /**
     * Keyed by post id. An entry lives from addToQueue until a worker finishes that post, so
     * repeated requests in that span share one Attachment and enqueue nothing.
     */
    val attachments = mutableMapOf<String, Attachment>()

    init {
        repeat(4) { index ->
            CoroutineScope(Dispatchers.IO + CoroutineName("DManager $index")).launch {
                while (true) {
                    val post = queue.receive()
                    if (post.downloadState == DownloadState.TO_UPLOAD.value)
                        uploadAttachment(post)
                    if (post.downloadState == DownloadState.TO_DOWNLOAD.value)
                        downloadAttachment(post)
                    // Removed even after a failed or skipped transfer, so a later addToQueue for
                    // the same id builds a fresh Attachment and queues the post again.
                    synchronized(this@UploadDownloadManager) { attachments.remove(post._id) }
                }
            }
        }
    }

    @Synchronized
    fun addToQueue(dfile: Post): Attachment {
        (attachments[dfile._id])?.let { return@addToQueue it }
        val attachment = if (dfile.downloadState == DownloadState.TO_UPLOAD.value)
            Attachment.getUploadAttachment(dfile._id)
        else
            Attachment.getDownloadAttachment(dfile._id)
        attachments[dfile._id] = attachment
        // Sent from its own coroutine so the synchronized call returns at once. When 2000 posts
        // are already waiting, only this send suspends.
        CoroutineScope(Dispatchers.Default).launch { queue.send(dfile) }
        return attachment
    }

    suspend fun downloadAttachment(post: Post) {
        val file = post.dfile ?: return
        // Uses the same name that uploadToGcs looks for, so an id of 42 with extension "webp"
        // becomes cacheDir/42.webp.
        val fDir = File(cacheDir, "${post._id}.${file.extension}")
        try {
            val service: DownloadService? = DownloadService.create(file.url)
            val response: Response<ResponseBody>? = service?.downloadAttachment(
                file.url,
                post._id.toString()
            )
            if (response != null && response.isSuccessful && response.body() != null) {
                response.body()?.let { body ->
                    val input = body.source().inputStream().let {
                        // Bodies whose content type contains "zip+" are gunzipped while being
                        // written, so the cached file holds decompressed bytes.
                        if (post.content_type.contains("zip+"))
                            GZIPInputStream(it)
                        else it
                    }
                    input.use { FileOutputStream(fDir).use { output -> input.copyTo(output) } }
                    // Runs only after the whole body is copied. On a failed response or any
                    // exception the post stays unmarked and the error is only logged.
                    post.markStable()
                }
            }
        } catch (e: Exception) {
            Log.e("UploadDownloadManager", "Download Failed", e)
        }
    }

    suspend fun uploadAttachment(post: Post) {
        val file = post.dfile ?: return
        // Get Create Link for Attachment.
        val remoteAttachment = try {
            // A thrown exception, null data or a null url in the reply ends the upload without
            // touching the post.
            ResponseMapper<NetworkAttachment>().unwrap(
                ApiService.appService.createAttachment(
                    AttachmentRequest(
                        post._id,
                        post.dfile?.extension ?: "webp"
                    )
                )
            ).data
        } catch (e: Exception) {
            Log.e("UploadDownloadManager", "Create Link Failed", e)
            null
        } ?: return
        val fileUploadUrl = remoteAttachment.url ?: return
        // Upload to GCS.
        if (uploadToGcs(post, fileUploadUrl)) {
            attachments[post._id]?.let { it.uploaded = true; it.upload_progress.value = 1f }
            file.url = remoteAttachment.public_url
            post.data = file.serialize()
            Log.e("UPLOADER", "Upload successful ${post._id}")
            // Upload Updated Attachment to Server; Set Post URL.
            val repository = PostRepository.instance
            // Launched rather than awaited, so the worker drops the map entry before the server
            // update finishes, and errors from that update never reach this method.
            CoroutineScope(Dispatchers.IO).launch { repository.uploadUserPost(post) }
        }
    }

    suspend fun uploadToGcs(
        post: Post,
        fileUploadUrl: String,
    ): Boolean {
        // Returns false without any request when the post has no file or its cached copy is
        // absent.
        val file =
            post.dfile?.let {
                val path = "${post._id}.${it.extension}"
                val fDir = File(cacheDir, path)
                if (fDir.exists()) {
                    return@let fDir
                }
                return@let null
            } ?: return@uploadToGcs false
        val mediaType: MediaType = "application/octet-stream".toMediaType()
        val body = file.asRequestBody(mediaType)
        try {
            val service: DownloadService =
                DownloadService.create(fileUploadUrl) ?: return false
            val response: Response<ResponseBody> = service.uploadAttachment(
                fileUploadUrl,
                body
            )
            // Success depends on the HTTP status alone; the response body is not read.
            return response.isSuccessful
        } catch (e: Exception) {
            Log.e("UploadDownloadManager", "Upload Failed", e)
        }
        return false
    }

    companion object {
        /**
         * Must be assigned before first use, since reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: UploadDownloadManager
    }
}
