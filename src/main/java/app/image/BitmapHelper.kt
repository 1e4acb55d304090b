package app.image

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * Opens image sources through the context's content resolver and turns bitmaps upright.
 */
class BitmapHelper(private val context: Context) {

    val contentResolver: ContentResolver
        get() = context.contentResolver

    companion object {
        /**
         * A new bitmap of the source turned clockwise by the given degrees.
         */
        fun rotate(src: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix().apply { postRotate(degrees) }
            return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        }
    }
}
