/*
 * Holds the context, URI and export listener that VideoFileCreator uses.
 */
package app.file

import android.content.Context
import android.net.Uri
import androidx.media3.transformer.Transformer

class VideoSource(
    val context: Context,
    val uri: Uri,
    val listener: Transformer.Listener,
)
