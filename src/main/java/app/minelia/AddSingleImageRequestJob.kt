/*
 * Passes one non-null picked image URI to a suspend listener.
 */
package app.minelia

import android.net.Uri

class AddSingleImageRequestJob(
    private val imageListener: suspend (Uri) -> Unit,
    private val uri: Uri
) {

    suspend fun run() {

        imageListener(uri)
    }
}
