/*
 * Response body that returns the media type, length and Buffer it was given, without checking that
 * the length matches the buffer.
 */
package app.http

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource

class RealResponseBody(
  val contentType:MediaType?,
  val contentLength:Long,
  val  source: Buffer
) : ResponseBody() {

  override fun contentLength(): Long {
    return contentLength
  }

  override fun contentType(): MediaType? {
    return contentType
  }

  override fun source(): BufferedSource {
    return source
  }
}
