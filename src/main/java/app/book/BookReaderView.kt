package app.book

import android.speech.tts.TextToSpeech
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.bottomsheet.CoreScreen
import app.database.ColorPalette
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.DText
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post

/**
 * The chapter [post] of the part [book]: its name and text, a read-aloud button, and the button to
 * the next chapter of the part (none after the last one).
 */
@Composable
fun BookReaderView(viewModel: BookViewModel, book: Post, post: Post) {
    val chapters = remember(book) { runCatching { book.mapExtra().keys.toList() }.getOrDefault(emptyList()) }
    val next = chapters.getOrNull(chapters.indexOf(post._id) + 1)
    val text = post.dfile?.text ?: ""
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 40.dp, vertical = 8.dp)
    ) {
        DText(post.dname(), AppColors.title, color = ColorPalette.textColor, maxLines = 3)
        Spacer(Modifier.height(16.dp))
        DText(text, AppColors.body, color = ColorPalette.textColor)
        Spacer(Modifier.height(24.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            TtsReader(post._id, text)
            if (next != null) NextChapterButton(viewModel, next)
        }
        Spacer(Modifier.height(80.dp))
    }
}

/**
 * Reads [text] aloud through the platform TextToSpeech (kept in CoreScreen.textToSpeech so that
 * stopSpeaking stops it); it is shut down when the chapter leaves the screen.
 */
@Composable
fun TtsReader(utteranceId: String, text: String) {
    val context = LocalContext.current
    val tts = remember { TextToSpeech(context, SpeechInitListener()) }
    DisposableEffect(tts) {
        CoreScreen.textToSpeech = tts
        onDispose {
            tts.stop()
            tts.shutdown()
            if (CoreScreen.textToSpeech === tts) CoreScreen.textToSpeech = null
        }
    }
    AdSkipButton(text = context.getString(R.string.book_read_aloud), icon = R.drawable.play) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
    }
}

/**
 * Opens chapter [nextId] of the current part in the reader.
 */
@Composable
fun NextChapterButton(viewModel: BookViewModel, nextId: String) {
    val context = LocalContext.current
    AdSkipButton(text = context.getString(R.string.book_next_chapter), icon = R.drawable.ic_next) {
        viewModel.stopSpeaking()
        viewModel.currentPostId.value = nextId
    }
}
