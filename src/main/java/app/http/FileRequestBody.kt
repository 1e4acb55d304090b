/*
 * Request body that streams a file. Its length is read from the file at call time, and writeTo
 * copies the whole file into the sink, then closes the source.
 */
package app.http

import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okio.BufferedSink
import okio.source

class FileRequestBody(
    val contentType: MediaType,
    val file: File,
) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        file.source().use(sink::writeAll)
    }
}
