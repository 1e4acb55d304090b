/*
 * Bundles a source uri, context, language and target file type, with a fresh random UUID as id for
 * each instance.
 */
package app.file

import android.content.Context
import android.net.Uri
import java.util.UUID

class ConversionRequest(
    val uri: Uri,
    val context: Context,
    val lang: String,
    val fileType: FileType2,
) {
    val id: String = UUID.randomUUID().toString()
}
