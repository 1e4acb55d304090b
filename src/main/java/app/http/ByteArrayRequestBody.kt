/*
 * Request body backed by a byte array; only the first size bytes of content are reported and
 * written, so size must not exceed the array's length.
 */
package app.http

import java.io.IOException
import okhttp3.MediaType
import okio.BufferedSink

class ByteArrayRequestBody(
    val contentType: MediaType,
    val size: Int,
    val content: ByteArray
) : RequestBody() {
    override fun contentLength(): Long {
        return size.toLong()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(content, 0, size)
    }
}
