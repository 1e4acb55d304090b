/*
 * A WebView client that answers requests to URLs containing the two ad substrings with an empty
 * 404. It fetches static assets (js, css, ttf, woff2, ico) through an OkHttp client backed by a 20
 * MB disk cache. Any other request, an unsuccessful response or an exception falls back to the
 * WebView's own loading. Load errors are logged on API 23 and above.
 */
package app.file

import android.os.Build
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.net.URLConnection
import java.util.concurrent.TimeUnit

class CachingWebViewClient(cacheDir: File) : WebViewClient() {
    companion object {
        const val DEFAULT_CACHE_MODE = WebSettings.LOAD_DEFAULT
    }

    private val client: OkHttpClient

    init {
        val cacheSize = 20 * 1024 * 1024 // 20 MB cache size

        // The cache lives in the given directory. 20 * 1024 * 1024 = 20971520 bytes, widened to
        // Long for Cache.
        val myCache =  Cache(cacheDir, cacheSize.toLong())
        val builder = OkHttpClient.Builder()
        builder.cache(myCache)
        client = builder.build()

    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // WebResourceError.getDescription exists only from API 23, hence the check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val errorMessage = "Error: ${error?.description}"
            Log.e("WebViewError", errorMessage)
        }

    }

    /**
     * Called on a WebView background thread, which is why the blocking execute below can run here.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {

        val url = request.url.toString()

        // Substring match anywhere in the URL, including the query string.
        if (url.contains("static.doubleclick") || url.contains("googleads")) {
            // Return an empty response to block ads
            return WebResourceResponse("text/plain", "utf-8", 404, "Not Found", null, null)
        }

        // Matches the last characters of the whole URL, so "app.js?v=2" is not handled here and
        // goes to the default loading.
        if (url.endsWith("js") || url.endsWith("css") || url.endsWith("ttf") || url.endsWith("woff2") || url.endsWith("ico")) {
            try {
                // Create a custom CacheControl object
                val cacheControl = CacheControl.Builder()
                    .maxAge(7, TimeUnit.DAYS)  // Cache for 7 days
                    .build()

                // Create the request with the custom CacheControl
                val requestWithCache = Request.Builder()
                    .cacheControl(cacheControl)
                    .url(url)
                    .build()

                // Execute the request with caching
                val response = client.newCall(requestWithCache).execute()
                if (response.isSuccessful) {
                    // The type is guessed from the URL's file name, not from the response headers.
                    val mimeType = URLConnection.guessContentTypeFromName(url)
                    val encoding = response.headers["content-encoding"] ?: "utf-8"
                    // The body stream is handed to the WebView unread, so only unsuccessful
                    // responses are closed below.
                    return WebResourceResponse(mimeType, encoding, response.body?.source()?.inputStream())
                }
                response.close()
            } catch (e: Exception) {
                // After a network or cache error, the request falls through to the default
                // loading.
                e.printStackTrace()
            }
        }

        return super.shouldInterceptRequest(view, request)
    }
}
