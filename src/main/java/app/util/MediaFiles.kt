package app.util

import android.content.Context
import java.io.File
import java.util.UUID

/**
 * A new, empty file named "<uuid>.<extension>" in the app's cache, for a photo, video or crop the
 * app writes itself.
 */
fun createMediaFile(context: Context, extension: String): File =
    File(context.cacheDir, "${UUID.randomUUID()}.$extension").also { it.createNewFile() }
