/*
 * Shows a web page in a web view, with a spinner until the first page finishes loading. One web
 * view is built, with JavaScript enabled, and kept across recompositions. Its client sets the
 * shared ready flag, which swaps the spinner for the view. Later URL changes are caught in the
 * update step by comparing against the last loaded URL. The view is stopped and destroyed when it
 * leaves composition.
 */
package app.minelia

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.screens.spinnerDemo

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebPageView(targetUrl: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val isReady = remember { mutableStateOf(false) }

    val webViewState by remember {
        mutableStateOf<WebView?>(
            WebView(context).apply {
                // Enable features
                settings.javaScriptEnabled = true

                // Set client callbacks
                webViewClient = PageLoadClient(isReady)

                // Load target
                loadUrl(targetUrl)
            }
        )
    }
    val webViewInstance = remember(webViewState) { webViewState }
    // A one-element array lets the update callback record the last loaded URL without triggering a
    // recomposition.
    val loadedUrl = remember { arrayOf(targetUrl) }

    DisposableEffect(webViewInstance) {
        onDispose {
            webViewInstance?.stopLoading()
            webViewInstance?.destroy()
        }
    }

    if (webViewInstance != null && isReady.value) {
        AndroidView(
            factory = { webViewInstance },
            modifier = modifier.fillMaxSize(),
            update = {
                if (loadedUrl[0] != targetUrl) {
                    loadedUrl[0] = targetUrl
                    it.loadUrl(targetUrl)
                }
            }
        )
    } else {
        spinnerDemo()
    }
}
