/*
 * Turns a source uri into a stored file and a Post that is queued for upload. A concrete subclass
 * supplies the MIME type and extension and writes the output file. buildPost then reads the
 * display name, saves the file under a new UUID, and builds metadata from that saved file.
 * uploadAll picks a creator for each uri by its detected FileType and runs them in parallel on the
 * IO dispatcher.
 */
package app.file

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.dfile.viewer.HandlerRegistry
import app.repo.PostRepository
import com.dalriza.sanatan.data.DfileMeta
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.FileType
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import processing.ProcessResult

/**
 * Subclasses only decide the format and write the bytes; naming, metadata and Post assembly happen
 * here, driven by getMimeType and getExtension.
 */
abstract class AbstractFileCreator(public val fileContext: ConversionRequest) {

    abstract fun getMimeType(): String

    abstract fun getExtension(): String

    abstract suspend fun saveToFile(outputFileDescriptor: File)

    /**
     * Unlike buildPost, this also saves the finished Post through PostRepository, so callers who
     * only want the object should use buildPost.
     */
    suspend fun createPost(): Post {
        return buildPost().also { PostRepository.updatePost(post = it) }
    }

    suspend fun buildPost(): Post {
        // One UUID serves as the Post id, the stored file name and the key passed to buildMeta, so
        // all three stay linked.
        val uuid = UUID.randomUUID().toString()
        val context: Context = fileContext.context

        // Without a source uri, or when the lookup fails, a random name is used.
        val fileName: String? = try {
            val uri = fileContext.uri
            if (uri == null) {
                UUID.randomUUID().toString()
            } else {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                if (cursor == null) {
                    ""
                } else {
                    cursor.use {
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).also {
                            cursor.moveToFirst()
                        }.let {
                            cursor.getString(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            UUID.randomUUID().toString()
        }

        // The file must be written before the handler lookup, because buildMeta receives the saved
        // File and reads its contents.
        File(context.filesDir, "$uuid.${getExtension()}").also {
            saveToFile(outputFileDescriptor = it)
            // The handler is chosen by the FileType for this creator's MIME type; if no handler is
            // registered, the Post gets an empty DfileMeta.
            val dfile = HandlerRegistry.handlers[FileType.getType(getMimeType())]
                ?.buildMeta(uuid, it, fileContext.context)
                ?: ProcessResult(DfileMeta())

            // downloadState is TO_UPLOAD, so the upload manager sends the file.
            return Post(
                _id = uuid,
                content_type = getMimeType(),
                data = SimpleDfile(
                    name = fileName ?: "",
                    text = null,
                    url = "",
                    extension = getExtension(),
                    thumbnail = "",
                    meta = dfile.value,
                ).serialize(),
                downloadState = DownloadState.TO_UPLOAD.value,
                mtype = fileContext.fileType.value,
                lang = fileContext.lang,
            )
        }
    }

    companion object {

        /**
         * Uris whose detected FileType has no entry here produce null, and uploadAll drops them.
         */
        val creatorsByType: Map<
            FileType,
            (suspend ConversionRequest.() -> Post),
        > = mapOf(
            FileType.GIF to { GifFileCreator(this).createPost() },
            FileType.PHOTO to { WebpFileCreator(this).createPost() },
            FileType.VIDEO to { VideoFileCreator(this).createPost() },
            FileType.PDF to { PdfFileCreator(this).createPost() },
            FileType.AUDIO to { AudioFileCreator(this).createPost() },
        )

        /**
         * Each uri runs in its own async block on a fresh IO scope. Results are awaited in source
         * order, so a failure in any block is rethrown by await and ends the whole call.
         */
        suspend fun uploadAll(
            owningType: Long,
            language: String,
            context: Context,
            sources: List<Uri>,
            fileType: FileType2,
            platformName: Long,
        ) = sources.map { uri ->
            CoroutineScope(Dispatchers.IO).async {
                // The caller's fileType becomes the Post's mtype, while the creator is chosen
                // separately from the type detected in the uri itself.
                ConversionRequest(
                    uri = uri,
                    context = context,
                    lang = language,
                    fileType = fileType,
                ).let {
                    creatorsByType[FileType.getFromUri(context, uri)]?.invoke(
                        it
                    )
                }
            }
        }.mapNotNull { it.await() }
    }
}
