/*
 * Wraps a response body so that reading it reports progress. Length and type pass through, and the
 * source is the original one wrapped in DownloadProgressSource.
 */
package app.network

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBody(val responseBody: ResponseBody, val listener: DownloadProgressListener) :
    ResponseBody() {
    private var bufferedSource: BufferedSource? = null
    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        // Created once and cached, so every caller reads the same stream and the byte count is not
        // split between sources.
        if (bufferedSource == null) {
            bufferedSource =
                DownloadProgressSource(responseBody.source(), this).buffer()
        }
        return bufferedSource!!
    }
}
