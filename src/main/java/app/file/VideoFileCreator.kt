/*
 * Exports a video from a content URI to an MP4 file, keeping only its first 60 seconds, writing
 * H.264 video with AAC audio, and scaling the frame down to roughly MAX_PIXELS pixels. saveToFile
 * sets up and starts the Media3 Transformer on the main thread, then polls the two flags that the
 * listener held by VideoSource sets. Each call resets those flags first, so two exports must not
 * overlap on one instance. An export error is rethrown to the caller.
 */
package app.file

import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.sqrt

@SuppressLint("UnsafeOptInUsageError")
class VideoFileCreator(fileContext: ConversionRequest) : AbstractFileCreator(fileContext) {

    /**
     * The listener writes to this instance's flags, so the polling loop in saveToFile sees when
     * the export ends.
     */
    val source = VideoSource(
        fileContext.context,
        fileContext.uri,
        object : Transformer.Listener {
            override fun onError(composition: Composition, result: ExportResult, exception: ExportException) {
                // The error is stored before the done flag is set, so it is already visible when
                // the polling loop exits.
                exportError = exception
                compositionDone = true
            }

            override fun onCompleted(composition: Composition, result: ExportResult) {
                compositionDone = true
            }
        }
    )

    override fun getMimeType(): String = "video/mp4"
    override fun getExtension(): String = "mp4"

    var compositionDone = false
    private var exportError: ExportException? = null
    override suspend fun saveToFile(file: File) {
        // The Transformer is built, started and reports back on the thread that created it, which
        // here is the main thread.
        withContext(Dispatchers.Main) {
            // Clears the state left by an earlier export so that a stale done flag or error does
            // not end this wait early.
            compositionDone = false
            exportError = null
            val absPath = file.absolutePath
            val source = source
            val context = source.context

            // Only the first 60 seconds of the source are exported.
            val mediaItem = MediaItem.Builder()
                .setUri(source.uri)
                .setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(0L)
                        .setEndPositionMs(60_000L)
                        .build()
                )
                .build()

            // Scale the output height so that the frame stays within MAX_PIXELS
            val retriever = MediaMetadataRetriever()
            val outputHeight = try {
                retriever.setDataSource(context, source.uri)

                val width = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                )?.toLong()
                val height = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                )?.toLong()

                if (width != null && height != null) {
                    // The comparison is strict, so a 640x480 source takes the scaling branch:
                    // sqrt(307200*480/640) = sqrt(230400) = 480, which leaves the height
                    // unchanged.
                    if (height * width < MAX_PIXELS) {
                        height.toInt()
                    } else {
                        // The height is chosen so that height times scaled width is about
                        // MAX_PIXELS. For 1920x1080: 307200*1080/1920 = 172800, and sqrt gives
                        // 415. The long division truncates before the square root.
                        sqrt((MAX_PIXELS * height / width).toDouble()).toInt()
                    }
                } else {
                    480
                }
            } catch (e: Exception) {
                // Any metadata failure falls back to the same default height as missing
                // dimensions.
                480
            } finally {
                retriever.release()
            }

            val editedMediaItem = EditedMediaItem.Builder(mediaItem)
                .setEffects(
                    Effects(
                        emptyList(),
                        listOf(Presentation.createForHeight(outputHeight)),
                    )
                )
                .build()

            Transformer.Builder(context)
                .setVideoMimeType(MimeTypes.VIDEO_H264)
                .setAudioMimeType(MimeTypes.AUDIO_AAC)
                .addListener(source.listener)
                .build()
                .start(editedMediaItem, absPath)
        }

        // The export runs asynchronously; wait until the listener reports completion or failure
        while (!compositionDone) {
            // The wait is suspended polling, not blocking, and it has no timeout.
            delay(30L)
        }
        exportError?.let { throw it }
    }

    companion object {
        /**
         * A pixel-count limit for the output frame, used in the height calculation.
         */
        private const val MAX_PIXELS = 307_200L
    }
}
