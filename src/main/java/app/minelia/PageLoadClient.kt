/*
 * A web view client that sets the shared flag to true once a page finishes and returns false, so
 * the web view loads every URL itself.
 */
package app.minelia

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class PageLoadClient(private val loadingState: MutableState<Boolean>) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        loadingState.value = true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }
}
