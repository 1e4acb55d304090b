/*
 * Reads an audio file's duration through MediaMetadataRetriever and returns it with the file's
 * byte length in a DfileMeta wrapped as a ProcessResult.
 */
package app.dfile.viewer

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

import com.dalriza.sanatan.data.DfileMeta

import processing.ProcessResult

import java.io.File

class AudioHandler : MediaHandler() {

    override fun buildMeta(id: String, file: File, context: Context): ProcessResult {
        val uri = Uri.fromFile(file)
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)

            // Duration arrives as a string of milliseconds; when the key is absent, 1 is used.
            val duration = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )?.toInt() ?: 1

            val meta = DfileMeta(
                size = file.length(),
                duration = duration
            )
            return ProcessResult(meta)
        } finally {
            retriever.release()
        }
    }
}
