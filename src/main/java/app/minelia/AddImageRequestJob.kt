package app.minelia

import A1.AppPrefs
import android.net.Uri

class AddImageRequestJob(
    private val imageListener: suspend (List<Uri>) -> Unit,
    private val uri: Uri?
) {

    /**
     * uri may be null; AppPrefs.asList decides which list the listener then gets.
     */
    suspend fun run() {

        val localImage = AppPrefs.asList(uri)
        imageListener(localImage)
    }
}
