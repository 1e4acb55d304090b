package app.dfile.viewer

import analytics.ExportFiles
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.core.content.FileProvider
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SimpleDfile
import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Wraps a post and one of its files to give the viewer a thumbnail painter and a URI state, and to
 * decode, export or open the downloaded copy. Each file operation first checks that the post's
 * download state is not TO_DOWNLOAD, then uses the file named after the post _id and file
 * extension in the app's filesDir. open depends on exportToUri, which copies that file to an
 * export file and returns a FileProvider content URI. updateUri instead stores a file URI in
 * uriState. Both states are Compose state, so composables reading them recompose on change.
 */
class DownloadedDfile(val mainDfile: Post, val dfile: SimpleDfile) {

    // Decoded thumbnail, or a blank 4x4 placeholder when there is none
    val thumbnailState: MutableState<BitmapPainter> = run {
        // A null or empty string skips decoding. decodeByteArray returns null for bytes that are
        // not an image, which also leads to the placeholder.
        val thumbnailBitmap = if (dfile.thumbnail != null && dfile.thumbnail.isNotEmpty()) {
            val bytes = Base64.decode(dfile.thumbnail, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }else {
            null
        }
        if(thumbnailBitmap!=null){
            val imageBitmap = thumbnailBitmap.asImageBitmap()
            // Preparing the bitmap ahead of its first draw avoids that work during drawing.
            imageBitmap.prepareToDraw()
            mutableStateOf(
                BitmapPainter(imageBitmap)
            )
        }
        else{
            mutableStateOf(
                BitmapPainter(
                    Bitmap.createBitmap(4,4,Bitmap.Config.ARGB_8888).asImageBitmap()
                )
            )
        }
    }

    /**
     * Starts null and is set only by updateUri, and only when the downloaded file exists.
     */
    val uriState: MutableState<Uri?> = mutableStateOf(null)

    fun decodeDownloadedBitmap(context: Context) : Bitmap?{
        if (mainDfile.downloadState != DownloadState.TO_DOWNLOAD.value) {
            // For example, _id abc with extension mp3 gives abc.mp3; a null extension puts the
            // text null into the name.
            val fileName = "${mainDfile._id}.${dfile.extension}"
            val downloadedImage = File(context.filesDir, fileName)
            if (downloadedImage.exists()) {
                // decodeFile returns null when the file is not a decodable image.
                return BitmapFactory.decodeFile(downloadedImage.path)
            }
        }
        return null
    }

    fun exportToUri(context: Context) : Uri?{
        if (mainDfile.downloadState != DownloadState.TO_DOWNLOAD.value) {
            val fileName = "${mainDfile._id}.${dfile.extension}"
            val file = File(context.filesDir, fileName)
            // Here a null extension becomes an empty string rather than the text null.
            val imageFile = ExportFiles.createExportFile(context, dfile.extension ?: "")
            val inStream = FileInputStream(file)
            try {
                // use closes the output stream and finally closes the input stream, whether the
                // copy succeeds or throws IOException; a failed copy returns null.
                FileOutputStream(imageFile).use { outStream ->
                    inStream.copyTo(outStream)
                }
            } catch (e: IOException) {
                return null
            } finally {
                inStream.close()
            }
            // The authority is the package name plus .fileprovider, which must match this app's
            // declared provider or getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider", imageFile
            )
        }
        return null
    }
    fun updateUri(context: Context) : Uri?{
        var file : File? = null
        if (mainDfile.downloadState != DownloadState.TO_DOWNLOAD.value) {
            val fileName = "${mainDfile._id}.${dfile.extension}"
            file = File(context.filesDir, fileName)
        }
        // When the file is missing, uriState keeps its previous value, which is returned, possibly
        // null.
        if(file != null && file.exists()){
            uriState.value = Uri.fromFile(file)
        }
        return uriState.value
    }

    /**
     * Opens the downloaded file in another app through the launcher; nothing happens before the
     * file is downloaded.
     */
    fun open(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val uri = exportToUri(context) ?: return
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // The MIME type is looked up by the content resolver for the FileProvider URI.
            setDataAndType(uri, context.contentResolver.getType(uri))
            // The receiving app needs this grant to read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        launcher.launch(intent)
    }
}
