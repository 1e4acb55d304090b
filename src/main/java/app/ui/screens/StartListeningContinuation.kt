/*
 * Starts the held speech recognizer with a free-form recognition request, matching the request
 * VoiceSearchContent sends to its own recognizer.
 */
package app.ui.screens

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

/**
 * Starts free-form speech recognition on [recognizer].
 */
class StartListeningContinuation(private val recognizer: SpeechRecognizer) {
    fun run() {
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            // "free_form" is the Android value of RecognizerIntent.LANGUAGE_MODEL_FREE_FORM.
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form")
    })
    }
}
