/*
 * Turns a URI that points at an absolute local path into a File, and returns null for any other
 * URI.
 */
package app.fetch

import X4.j_2

import android.content.ContentResolver
import android.net.Uri

import c5.i_2

import java.io.File

class UriToFileFetcher : Fetcher<Uri, File?> {
    private val Uri.canUseFileFetcher: Boolean
        get() {
            if (i_2.d(this)) return false
            val uriScheme = scheme
            if (uriScheme != null && uriScheme != ContentResolver.SCHEME_FILE) return false
            return (path ?: "").isFileUri() && pathSegments.firstOrNull() != null
        }

    /** Whether this path is absolute. */
    private fun String.isFileUri(): Boolean {
        return startsWith('/')
    }

    override fun fetch(data: Uri, options: j_2): File? {
        val uri = data
        return if (uri.canUseFileFetcher) {
            // With no scheme, the whole URI string becomes the path. A file URI keeps only its
            // decoded path part.
            if (uri.scheme != ContentResolver.SCHEME_FILE) {
                return File(uri.toString())
            } else {
                uri.path?.let { File(it) }
            }
        } else {
            null
        }
    }
}
