/*
 * Holds the context, source uri and listener that AudioFileCreator uses to build and watch its
 * Transformer.
 */
package app.file

import android.content.Context
import android.net.Uri

class TransformerConfig(
    val context: Context,
    val uri: Uri,
    val listener: AudioFileCreator.TransformerListener
)
