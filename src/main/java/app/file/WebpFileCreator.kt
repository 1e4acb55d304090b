/*
 * Converts the source image to WEBP. It decodes the image with BitmapFactory and reads the EXIF
 * orientation from a second stream on the same uri, rotating by 90, 180 or 270 degrees through
 * BitmapHelper.rotate. Images of 500,000 pixels or more are scaled to about that pixel count with
 * the aspect ratio kept. The result is compressed at quality 80 into the target file. If decoding
 * fails, an IOException is thrown and nothing is written.
 */
package app.file

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import app.image.BitmapHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class WebpFileCreator(fileContext: ConversionRequest) : AbstractFileCreator(fileContext) {
    
    private val imageTransformer: BitmapHelper = BitmapHelper(fileContext.context)
    
    override fun getMimeType(): String {
        return "image/webp"
    }

    override fun getExtension(): String {
        return "webp"
    }

    override suspend fun saveToFile(file: File) {
        val uri = fileContext.uri
        var stream: InputStream? = null
        var exif: InputStream? = null
        val bmp = try {
            val resolver = imageTransformer.contentResolver
            stream = resolver.openInputStream(uri)
            val source = BitmapFactory.decodeStream(stream)
            // Opened a second time because decodeStream has consumed the first stream, and
            // ExifInterface must read from the start.
            exif = resolver.openInputStream(uri)
            val oriented = if (exif != null && source != null) {
                val orientation = ExifInterface(exif).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED
                )
                // Flipped and transposed orientations fall to else and are kept as decoded.
                when(orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> BitmapHelper.rotate(source, 90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> BitmapHelper.rotate(source, 180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> BitmapHelper.rotate(source, 270f)
                    else -> source
                }
            } else {
                source
            }
            oriented
        } catch (_: Exception) {
            // Any decode or EXIF failure gives null, which is reported below; no file is written.
            null
        } finally {
            stream?.close()
            exif?.close()
        }

        // decodeStream returns null for unreadable data, which also ends in this exception.
        val scaledBmp = (bmp ?: throw IOException("Cannot decode image $uri")).let {

            val sourceHeight = it.height.toLong()
            val sourceWidth = it.width.toLong()
            
            // Limit on width times height, in pixels.
            val lengthLimit = 500 * 1000
            
            val size = sourceHeight * sourceWidth
            
            // Images under the limit keep their size. Long arithmetic keeps large dimensions from
            // overflowing Int.
            if (size < lengthLimit) it
            else {
                
                val newHeight: Int
                val newWidth: Int
                
                // Each side is scaled by sqrt(limit / size). For 2000 wide by 1000 high, the
                // height is sqrt(500000*1000/2000)=500 and the width is
                // sqrt(500000*2000/1000)=1000, giving 500,000 pixels at 2:1. The integer division
                // truncates before the square root.
                newHeight = Math.sqrt(((lengthLimit.toLong() * sourceHeight) / sourceWidth).toDouble()).toInt()
                newWidth = Math.sqrt(((lengthLimit.toLong() * sourceWidth) / sourceHeight).toDouble()).toInt()
                
                
                // Create a new Bitmap with the scaled dimensions
                Bitmap.createScaledBitmap(it, newWidth, newHeight, false)
            }
            
        }

        val outputStream = FileOutputStream(file)
        // WEBP at quality 80 out of 100, written from either the scaled or the original bitmap.
        scaledBmp.compress(Bitmap.CompressFormat.WEBP, 80, outputStream)
        outputStream.close()
    }

}
