/*
 * Reads a video's duration and first frame, writes SMALL and MEDIUM thumbnails of that frame
 * through ThumbnailWriter, and returns size, dimensions, duration and aspect as a ProcessResult.
 */
package app.dfile.viewer

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.dalriza.sanatan.data.DfileMeta

import processing.ProcessResult

import java.io.File

class VideoHandler : MediaHandler() {

    override fun buildMeta(id: String, file: File, context: Context): ProcessResult {
        val uri = Uri.fromFile(file)
        val retriever = MediaMetadataRetriever()
        val duration: Int
        val firstFrame: Bitmap?
        try {
            retriever.setDataSource(context, uri)

            duration = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.toInt() ?: 1

            // The frame is copied to an immutable ARGB_8888 bitmap; a missing frame leaves
            // firstFrame null.
            firstFrame = retriever.getFrameAtTime(0)?.copy(Bitmap.Config.ARGB_8888, false)
        } finally {
            retriever.release()
        }
        // Without a frame, width and height default to 100, giving aspect 1.0, and saveAll writes
        // nothing.
        val width = firstFrame?.width ?: 100
        val height = firstFrame?.height ?: 100

        ThumbnailWriter.saveAll(firstFrame, context, id)

        val meta = DfileMeta(
            width = width,
            height = height,
            size = file.length(),
            duration = duration,
            aspect = width.toDouble() / height
        )
        ThumbnailWriter.toWebpBytes(firstFrame, ThumbnailSize.MEDIUM)
        return ProcessResult(meta)
    }
}
