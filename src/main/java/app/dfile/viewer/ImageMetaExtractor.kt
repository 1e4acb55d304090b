package app.dfile.viewer

import android.content.Context
import android.graphics.BitmapFactory
import processing.ProcessResult
import com.dalriza.sanatan.data.DfileMeta
import java.io.File

class ImageMetaExtractor :MediaHandler(){
    override fun buildMeta(id: String, file: File, context: Context): ProcessResult {
        val bitmap = BitmapFactory.decodeFile(file.path)
        ThumbnailWriter.saveAll(bitmap,context,id)
        // Size is the file's length in bytes on disk, not the decoded bitmap's memory size.
        val meta = DfileMeta(
            bitmap.width,
            bitmap.height,
            file.length(),
            bitmap.width.toDouble()/bitmap.height
        )
        ThumbnailWriter.toWebpBytes(bitmap, ThumbnailSize.TINY)
        return ProcessResult(meta)
    }

}
