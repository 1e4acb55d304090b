/*
 * Wraps the body of each successful response whose request carries an attachmentId header in a
 * ProgressResponseBody, with a DownloadProgressListener built from that id. Requests without the
 * header, failed responses and responses with no body pass through unchanged.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

internal class AttachmentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val attachmentId = request.header("attachmentId")
        val response = chain.proceed(request)
        if (attachmentId == null || !response.isSuccessful) return response
        val body = response.body ?: return response

        return response.newBuilder().apply {
            body(ProgressResponseBody(body, DownloadProgressListener(attachmentId)))
        }.build()
    }
}
