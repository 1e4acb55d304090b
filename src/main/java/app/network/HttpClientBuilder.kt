/*
 * Assembles a Retrofit instance on top of a new OkHttp client each time build() is called. Set
 * interceptors and useGson before calling build(), which is the only place they are read. On
 * devices that pass the version check, and only when a context is given, the client trusts just
 * the certificate shipped in the app's raw resources instead of the system store.
 */
package app.network

import android.content.Context
import android.os.Build
import android.util.Log
import com.dalriza.sanatan.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class HttpClientBuilder(
    private val context: Context?,
    name: String?,
    val url: String,
) {
    var interceptors: List<Interceptor> = emptyList()
    var useGson = true

    fun build(): Retrofit {

        // Pings every 3 seconds keep HTTP/2 and web socket connections checked. Connect, write and
        // read each give up after 30 seconds.
        val httpClient = OkHttpClient.Builder()
            .pingInterval(3, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)

        // API 25 and below: trust the CA certificate bundled in res/raw
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.N_MR1) {
            if (context!=null) {
                val cf = CertificateFactory.getInstance("X.509")
                val cAInput = context.resources.openRawResource(R.raw.certificate)
                // use closes the raw resource stream even when parsing fails.
                val ca = cAInput.use { cf.generateCertificate(it) }
                val keyStoreType = KeyStore.getDefaultType()
                val keyStore = KeyStore.getInstance(keyStoreType).apply {
                    // load(null, null) creates an empty store, so the bundled CA is its only entry
                    // and the factory's trust managers accept only chains leading to it.
                    load(null, null)
                    setCertificateEntry("ca", ca)
                }
                val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
                val tmf = TrustManagerFactory.getInstance(tmfAlgorithm).apply {
                    init(keyStore)
                }
                val sslContext = SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }
                Log.e("JORDAN","SIGNING CERTIFICATE")
                // OkHttp needs the trust manager alongside the socket factory. With a null context
                // this step is skipped and the platform defaults apply.
                httpClient.sslSocketFactory(
                    sslContext.socketFactory,
                    tmf.trustManagers[0] as X509TrustManager
                )
            }
        }


        // Added as application interceptors in list order, so the first one sees the request first
        // and the response last.
        for (interceptor in interceptors) {
            httpClient.addInterceptor(interceptor)
        }

        // Retrofit rejects a base URL whose path does not end in '/'.
        val retrofit = Retrofit.Builder()
            .client(httpClient.build())
            .baseUrl(url)

        // Without this converter, only types Retrofit converts by itself, such as ResponseBody,
        // can be declared as results.
        if (useGson) {
            retrofit.addConverterFactory(GsonConverterFactory.create())
        }

        return retrofit.build()
    }
}
