package app.ui.screens

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.chat.GroupJoinScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Composable function to represent the content of the voice search screen.
 *
 * @param searchState The search action.
 * @param controller The screen controller.
 */
@Composable
fun VoiceSearchContent(searchState: (String) -> Unit, controller: GroupJoinScreen) {
    val context = LocalContext.current
    val queryText = remember { mutableStateOf("") }
    val listening = remember { mutableStateOf(false) }
    // Remembered without keys, so the same handler lives across recompositions and always writes
    // the same state.
    val onResult: (String) -> Unit = remember {{
        queryText.value = it
    }}
    // Keyed on searchState and controller so the handler captures the current ones; each call
    // starts its own main-thread coroutine.
    val onEnd: () -> Unit = remember(searchState, controller) {{
        CoroutineScope(Dispatchers.Main).launch {
            SearchDelayContinuation(searchState, controller, listening, queryText).run()
        }
    }}

    // Keyed on onEnd so the listener always holds the current end handler.
    val recognizer = remember(context, onEnd) {
        SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(SpeechRecognitionListener(onEnd, onResult))
        }
    }

    DisposableEffect(recognizer) {
        onDispose { recognizer.destroy() }
    }

    // Keyed on the recognizer, so each new recognizer starts listening once, not on each
    // recomposition.
    LaunchedEffect(recognizer) {
        recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                "free_form")
        })
    }

    VoiceTextBody(queryText.value, listening.value)
}
