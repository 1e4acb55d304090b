/*
 * Forwards a fixed list of picked image URIs to a suspend listener.
 */
package app.minelia

import android.net.Uri

class AddImageListRequestJob(
    private val imageListener: suspend (List<Uri>) -> Unit,
    private val uris: List<Uri>
) {

    suspend fun run() {

        imageListener(uris)
    }
}
