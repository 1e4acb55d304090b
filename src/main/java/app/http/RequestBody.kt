package app.http

import java.io.IOException
import okhttp3.MediaType
import okio.BufferedSink

/**
 * Base for outgoing bodies. Subclasses that know their size override contentLength; the default -1
 * means unknown.
 */
abstract class RequestBody {
    /** Returns the Content-Type header for this body. */
    abstract fun contentType(): MediaType?

    /**
     * Returns the number of bytes that will be written to `sink` in a call to [writeTo],
     * or -1 if that count is unknown.
     */
    @Throws(IOException::class)
    open fun contentLength(): Long {
        return -1
    }

    /** Writes the content of this request to `sink`.  */
    @Throws(IOException::class)
    abstract fun writeTo(sink: BufferedSink)
}
