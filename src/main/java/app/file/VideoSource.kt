package app.file

import android.content.Context
import android.net.Uri
import d4.w0_2

/**
 * Bundles the input uri with the listener that VideoFileCreator registers for export callbacks.
 */
class VideoSource(
    val context: Context,
    val uri: Uri,
    val listener: w0_2.c_2,
)
