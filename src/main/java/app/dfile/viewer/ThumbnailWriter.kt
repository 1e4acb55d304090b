/*
 * Scales bitmaps to thumbnail sizes and encodes them as WEBP at quality 90, either into files
 * under filesDir named from the id and size name, or into a byte array.
 */
package app.dfile.viewer

import android.content.Context
import android.graphics.Bitmap

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ThumbnailWriter(private val context: Context) {

    /**
     * Sizes are multiplied by screen density, so files grow on denser displays; an existing file
     * with the same name is overwritten.
     */
    fun saveOne(bitmap: Bitmap, size: ThumbnailSize, id: String) {
        val resized = scale(bitmap, size, context.resources.displayMetrics.density)
        val file = File(context.filesDir, "${id}_${size.name}.webp")
        FileOutputStream(file).use { resized?.compress(Bitmap.CompressFormat.WEBP, 90, it) }
    }

    companion object {

        // The shorter side gets the target size; the aspect ratio is kept.
        fun scale(bitmap: Bitmap, size: ThumbnailSize, density: Float): Bitmap? {
            val targetWidth = (size.w * density).toInt()
            val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
            // Example: a 400x200 bitmap with size.w 100 and density 2 gives target 200 and ratio
            // 2, so the result is 400x200; a 200x400 bitmap gives 200x400.
            val scaledWidth = if (ratio > 1) (ratio * targetWidth).toInt() else targetWidth
            val targetHeight = if (ratio > 1) targetWidth else (targetWidth / ratio).toInt()
            return Bitmap.createScaledBitmap(bitmap, scaledWidth,
                targetHeight, true)
        }

        fun toWebpBytes(bitmap: Bitmap?, size: ThumbnailSize): ByteArray {
            // A null bitmap yields an empty array; density is fixed at 1, so size.w is taken as
            // raw pixels.
            if (bitmap == null) return ByteArray(0)
            val resized = scale(bitmap, size, 1f)
            val baos = ByteArrayOutputStream()
            resized?.compress(Bitmap.CompressFormat.WEBP, 90, baos)
            return baos.toByteArray()
        }

        fun saveAll(bitmap: Bitmap?, context: Context, id: String) {
            if (bitmap == null) return
            val writer = ThumbnailWriter(context)
            writer.saveOne(bitmap, ThumbnailSize.SMALL, id)
            writer.saveOne(bitmap, ThumbnailSize.MEDIUM, id)
        }
    }
}
