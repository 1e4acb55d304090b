/*
 * Defines streaming download, upload and delete calls on absolute file URLs, with a factory that
 * builds a client for one file's host. The factory keeps only the protocol and host of the URL as
 * the base and installs OfflineFallbackInterceptor and AttachmentInterceptor. It returns null on a
 * malformed URL. The attachmentId header on downloads is what makes AttachmentInterceptor wrap the
 * body.
 */
package app.network

import android.util.Log
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.net.MalformedURLException
import java.net.URL

internal interface DownloadService {

    companion object DownloadServiceFactory {
        fun create(fileUrl: String): DownloadService? {
            try {
                val url = URL(fileUrl)
                // Port, path and query are dropped from the base; the full URL still reaches the
                // server because each call passes it through @Url.
                val base = "${url.protocol}://${url.host}"
                val builder = HttpClientBuilder(null, "download", base)
                val interceptors = listOf(
                    OfflineFallbackInterceptor(),
                    AttachmentInterceptor()
                )
                builder.useGson = false
                builder.interceptors = interceptors
                return builder.build().create(DownloadService::class.java)
            } catch (m: MalformedURLException) {
                Log.e("Download Service", "Malformed URL")
                return null
            }
        }
    }

    @GET
    @Streaming
    suspend fun downloadAttachment(@Url url: String, @Header("attachmentId") id: String): Response<ResponseBody>

    @PUT
    @Streaming
    suspend fun uploadAttachment(@Url url: String, @Body inputStream: RequestBody): Response<ResponseBody>

    /**
     * Only the status matters here, since the Void body type carries no payload.
     */
    @DELETE
    suspend fun deleteFile(@Url url: String): Response<Void?>
}
