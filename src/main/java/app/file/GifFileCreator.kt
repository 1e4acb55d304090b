/*
 * Writes a GIF by copying the source uri's bytes unchanged into the target file, with no decoding
 * or re-encoding.
 */
package app.file

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class GifFileCreator(fileContext: ConversionRequest) : AbstractFileCreator(fileContext) {
    override fun getMimeType(): String {
        return "image/gif"
    }

    override fun getExtension(): String {
        return "gif"
    }

    override suspend fun saveToFile(file: File) {
        val inputStream = fileContext.context.contentResolver.openInputStream(fileContext.uri)
        // If the resolver returns null, nothing is written and no error is raised.
        inputStream?.use {
            val outputStream: OutputStream = FileOutputStream(file)
            outputStream.use { out -> it.copyTo(out) }
        }
    }
}
