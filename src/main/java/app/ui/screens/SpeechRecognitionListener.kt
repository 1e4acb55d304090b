package app.ui.screens

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import app.analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A class for detecting and reacting to speech input.
 *
 * @property onEnd The action run when recognition ends with results or an error.
 * @property onResult A handler function for the results.
 *
 * @constructor Creates a new instance of the [SpeechRecognitionListener] class.
 */
class SpeechRecognitionListener(
    private val onEnd: () -> Unit, private val onResult: (String) -> Unit,
) : RecognitionListener {
    override fun onReadyForSpeech(p0: Bundle?) { }
    override fun onBeginningOfSpeech() {
        return
    }
    override fun onRmsChanged(p0: Float) { }
    override fun onBufferReceived(p0: ByteArray?) {
        return
    }
    override fun onEndOfSpeech() {
        return
    }

    /**
     * Errors still call onEnd, so the end handling runs on failure as well as on results.
     */
    override fun onError(p0: Int) {
        onEnd()
    }

    override fun onResults(bundle: Bundle?) {
        // A null bundle or missing list counts as no match.
        val matches = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)

        if (!matches.isNullOrEmpty()) {
            // Only the first match is used.
            onResult(matches[0])

            // An empty match is still passed to onResult but not logged.
            if (matches[0] != "") {
                // Logging runs in its own main-thread coroutine and is not awaited.
                CoroutineScope(Dispatchers.Main).launch {
                    Analytics.instance.logEvent("SEARCH_TEXT_MIC", mapOf("search_text" to matches[0]))
                }
            }
        }
        // Runs after onResult, so the query text is already set when the end handler reads it.
        onEnd()
    }

    override fun onPartialResults(p0: Bundle?) { }
    override fun onEvent(p0: Int, p1: Bundle?) { }
}
