/*
 * Renders the screen's picture into a bitmap, writes it as a JPEG export file and publishes a
 * FileProvider content URI for that file through uriState.
 */
package app.vip

import analytics.ExportFiles
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import kotlinx.coroutines.CoroutineScope
import java.io.FileOutputStream
import java.io.IOException

internal class SharePictureCoroutine(
    val screen: VipScreen,
    val context: Context,
    val uriState: MutableState<Uri?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = Bitmap.createBitmap(screen.picture.width, screen.picture.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawPicture(screen.picture)

        val file = ExportFiles.createExportFile(context, "jpg")
        try {
            val out = FileOutputStream(file)
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
            } finally {
                // Closed in finally, so the stream is released even when compression throws.
                out.close()
            }
            // Set only after the file is fully written; on IOException uriState keeps its old
            // value, and the authority must match this package's FileProvider.
            uriState.value = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                file,
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
