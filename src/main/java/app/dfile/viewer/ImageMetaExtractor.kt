/*
 * Builds a DfileMeta for an image file: decodes it with BitmapFactory, passes the bitmap to
 * ThumbnailWriter.saveAll, and returns width, height, byte length and width-to-height ratio in a
 * ProcessResult.
 */
package app.dfile.viewer

import android.content.Context
import android.graphics.BitmapFactory
import processing.ProcessResult
import com.dalriza.sanatan.data.DfileMeta
import java.io.File

class ImageMetaExtractor :MediaHandler(){
    override fun buildMeta(id: String, file: File, context: Context): ProcessResult {
        val bitmap = BitmapFactory.decodeFile(file.path)
        // decodeFile returns null for a file it cannot decode, and that null reaches saveAll
        // unchanged.
        ThumbnailWriter.saveAll(bitmap,context,id)
        // A file the platform cannot decode gets 100 by 100, as a video without a frame does.
        val width = bitmap?.width ?: 100
        val height = bitmap?.height ?: 100
        // The ratio is divided as a double, so 1920 by 1080 gives about 1.78, and the 100 by 100
        // fallback gives 1.0.
        val meta = DfileMeta(
            width,
            height,
            file.length(),
            width.toDouble()/height
        )
        ThumbnailWriter.toWebpBytes(bitmap, ThumbnailSize.TINY)
        return ProcessResult(meta)
    }

}
