package app.minelia

import android.net.Uri

class AddImageRequestJob(
    private val imageListener: suspend (List<Uri>) -> Unit,
    private val uri: Uri?
) {

    /**
     * uri may be null; the listener then gets an empty list.
     */
    suspend fun run() {

        val localImage = listOfNotNull(uri)
        imageListener(localImage)
    }
}
