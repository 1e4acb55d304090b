/*
 * Passes one non-null picked media URI to a suspend listener.
 */
package app.minelia

import android.net.Uri

class AddSingleVideoRequestJob(
    private val imageListener: suspend (Uri) -> Unit,
    private val uri: Uri
) {

    suspend fun run() {

        imageListener(uri)
    }
}
