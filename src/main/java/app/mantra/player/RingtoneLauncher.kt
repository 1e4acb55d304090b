package app.mantra.player

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import android.util.Base64
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEventType
import com.dalriza.sanatan.data.User
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repo.PostActionRepo

/**
 * Used as the stored display name, as the LIKE prefix when deleting old entries, and in the pre-Q
 * file name "SanatanRingtone.ogg".
 */
private const val RINGTONE_NAME = "SanatanRingtone"
private const val RINGTONE_MIME_TYPE = "audio/ogg"

/**
 * Returns only the permissions not yet granted. On API 29 and up the list is always empty, so
 * callers go straight to launchRingTone.
 */
fun requiredPermissions(context: Context): ArrayList<String> {
    val perms = ArrayList<String>()

    // Up to Android 9, writing to shared storage needs WRITE_EXTERNAL_STORAGE.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) { // P is API 28
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    return perms
}


/**
 * On API 23+, WRITE_SETTINGS must be granted first. Without it, this opens the system settings
 * screen through launcher and returns without touching storage. With a null launcher it just
 * returns. onDone runs only after a MediaStore row was inserted and made the default ringtone.
 */
fun launchRingTone(
    context: Context,
    post: Post,
    user: User,
    launcher: ActivityResultLauncher<Intent>?,
    onDone: () -> Unit
) {

    // Check if we have the WRITE_SETTINGS permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (!Settings.System.canWrite(context)) {
            // Callers returning from a permission or settings screen pass null here, so a
            // still-missing grant ends the flow instead of reopening settings.
            launcher?.let {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:" + context.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.launch(intent)
            }
            return
        }
    }

    val content = post.dfile
    if (content != null) {
        val bitmap: Bitmap? = if (!content.thumbnail.isNullOrEmpty()) {
            val decodedString: ByteArray = Base64.decode(content.thumbnail, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } else {
            null
        }

        val artwork = if (bitmap != null) {
            val imageBitmap = bitmap.asImageBitmap()
            imageBitmap.prepareToDraw()
            BitmapPainter(imageBitmap)
        } else {
            val imageBitmap = createBitmap(4, 4).asImageBitmap()
            BitmapPainter(imageBitmap)
        }

        mutableStateOf(artwork)
        mutableStateOf(null)

        var contentUri: Uri?

        val file: File? = when {
            // Only posts not in TO_DOWNLOAD state get a local path. For example, _id "abc" with
            // extension "ogg" gives filesDir/abc.ogg.
            post.downloadState != DownloadState.TO_DOWNLOAD.value -> {
                File(context.filesDir, "${post._id}.${content.extension}")
            }

            else -> null
        }
        // Returning here skips onDone, so the UI keeps offering the set button.
        if (file == null) return

        // --- MediaStore API (For finding and deleting old entries) ---

        // Determine the correct content URI to query and delete.
        // This is necessary to find the old entries to remove them from the database.
        contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        // Define the WHERE clause for the query. We are searching for the display name.
        val selection = "${MediaStore.Audio.Media.DISPLAY_NAME} LIKE ?"

        // Define the arguments for the WHERE clause. Note the wildcard '%'.
        // This will match "SanatanRingtone.ogg", "SanatanRingtone (1).ogg", etc.
        val selectionArgs = arrayOf("$RINGTONE_NAME%")

        // Old entries are removed before inserting so the new entry can reuse the fixed display
        // name. The trailing % matches any name starting with the prefix, including numbered
        // copies.
        val rowsDeleted = context.contentResolver.delete(contentUri, selection, selectionArgs)
        Log.d("setRingTone", "Deleted existing ringtones count: $rowsDeleted")


        // Also explicitly delete the physical file on older APIs to ensure a complete cleanup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Pre-Q inserts point DATA at this exact path, so a leftover file from an earlier run
            // is deleted first.
            val oldFile = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES),
                "$RINGTONE_NAME.ogg"
            )
            if (oldFile.exists()) {
                val fileRowsDeleted = oldFile.delete()
                Log.d("setRingTone", "Deleted file from disk: $fileRowsDeleted")
            }
        }

        // --- MediaStore API (For creating new entry) ---

        // Set the correct content URI for insertion based on the Android version.
        // On Android 10 and higher, the primary external volume is used.
        contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val values = ContentValues()
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, RINGTONE_NAME)
        values.put(MediaStore.Audio.Media.TITLE, post.name())
        values.put(MediaStore.Audio.Media.MIME_TYPE, RINGTONE_MIME_TYPE)
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true)

        values.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android Q and up, the destination path is a relative path.
                put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
            } else {
                // For older versions, we must provide the absolute path ("DATA").
                @Suppress("DEPRECATION")
                val ringtoneFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES),
                    "$RINGTONE_NAME.ogg"
                )
                put(MediaStore.Audio.Media.DATA, ringtoneFile.absolutePath)
            }
        }


        // Insert the new entry into the MediaStore.
        val newUri = context.contentResolver.insert(contentUri, values)

        // A null URI means the insert failed. Only a log line is written, and onDone is not
        // called.
        if (newUri != null) {
            // Copy the audio file into the new entry.
            context.contentResolver.openOutputStream(newUri, "w")?.use { outputStream ->
                FileInputStream(file).use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            // Set the newly created file as the system's default ringtone.
            RingtoneManager.setActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE,
                newUri
            )

            // The action is recorded on its own IO scope without waiting. onDone runs right away,
            // whether or not this call succeeds.
            CoroutineScope(Dispatchers.IO).launch {
                PostActionRepo.instance.updateNewAction(
                    user._id,
                    post._id,
                    PostEventType.EXTRA
                )
            }
            onDone.invoke()
        } else {
            Log.e("setRingTone", "Failed to insert new ringtone entry")
        }
    }
}
