/*
 * Request body backed by an in-memory ByteString. Its length is the ByteString's size, and writeTo
 * writes all of its bytes to the sink in one call.
 */
package app.http

import java.io.IOException
import okhttp3.MediaType
import okio.BufferedSink
import okio.ByteString

class SourceRequestBody(
    val contentType: MediaType,
    val source: ByteString,
) : RequestBody() {
    override fun contentLength(): Long {
        return source.size.toLong()
    }

    override fun contentType(): MediaType? {
        return contentType
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(source)
    }
}
