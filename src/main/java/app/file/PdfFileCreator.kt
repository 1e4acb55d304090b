/*
 * Saves a PDF by streaming the content at the request's uri byte for byte into the target file.
 */
package app.file

import android.annotation.SuppressLint
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

@SuppressLint("UnsafeOptInUsageError")
class PdfFileCreator(fileContext: ConversionRequest) : AbstractFileCreator(fileContext){
    override fun getMimeType(): String {
        return "application/pdf"
    }

    override fun getExtension(): String {
        return "pdf"
    }

    override suspend fun saveToFile(file: File) {
        val inputStream = fileContext.context.contentResolver.openInputStream(fileContext.uri)
        // use closes both streams even if copying throws. A null input stream leaves the file
        // unwritten without error.
        inputStream?.use {
            val outputStream: OutputStream = FileOutputStream(file)
            outputStream.use { out -> it.copyTo(out) }
        }
    }

}
