package app.network

import android.util.Log
import Y9.D_2
import Y9.F_2
import xa.a_2
import xa.f_2
import xa.g_2
import xa.i_2
import xa.p_2
import xa.w_2
import xa.y_2
import va.u_2
import java.net.MalformedURLException
import java.net.URL

internal interface DownloadService {

    companion object DownloadServiceFactory {
        fun create(fileUrl: String): DownloadService? {
            try {
                val url = URL(fileUrl)
                // Only the protocol and host form the base; the port and path are dropped. Each
                // method therefore takes the full url.
                val base = "${url.protocol}://${url.host}"
                val builder = HttpClientBuilder(null, "download", base)
                val interceptors = listOf(
                    OfflineFallbackInterceptor(),
                    AttachmentInterceptor()
                )
                builder.useGson = false
                builder.interceptors = interceptors
                return builder.build().b(DownloadService::class.java)
            } catch (m: MalformedURLException) {
                Log.e("Download Service", "Malformed URL")
                return null
            }
        }
    }

    /**
     * id travels as "attachmentId", the name AttachmentInterceptor reads before wrapping the body.
     */
    @f_2
    @w_2
    suspend fun downloadAttachment(@y_2 url: String, @i_2("attachmentId") id: String): u_2<F_2>

    @p_2
    @w_2
    suspend fun uploadAttachment(@y_2 url: String, @a_2 inputStream: D_2): u_2<F_2>

    @g_2
    suspend fun deleteFile(@y_2 url: String): u_2<Void?>
}
