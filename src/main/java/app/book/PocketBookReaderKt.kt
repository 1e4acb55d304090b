/*
 * Draws a book's title and pocket-book extra text in a scrolling column and measures how long the
 * reader keeps it on screen. A lifecycle observer opens a session on resume and closes it on
 * pause, and disposal closes any session still open. Each closed session is reported through
 * sendBookTime in seconds, and a startTime of zero means no session is open.
 */
package app.book

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.database.ColorPalette
import app.ui.screens.AppColors
import app.ui.screens.DText
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ReaderView(screen: BookReaderScreen) {
    val book = screen.post
    val bg = rememberScrollState()
    // Computed once while ReaderView stays in the composition; a null result shows an empty
    // subtitle.
    val extra = remember { book.pocketBookExtra() }

    Box {
        Column(
            modifier = Modifier.verticalScroll(bg).padding(horizontal = 40.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DText(book.dname(), AppColors.title, color = ColorPalette.textColor, maxLines = 3)
            Spacer(Modifier.height(16.dp))

            DText(extra?.text ?: "", AppColors.subtitle, color = Color(0xFF4D4343), maxLines = 3)
            // Leaves 80dp of empty space at the end of the scrolled content.
            Box(Modifier.fillMaxWidth().height(80.dp))
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner removes the old observer and starts over with
    // fresh session variables.
    DisposableEffect(lifecycleOwner) {
        var resumed = false
        var startTime = 0L
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    resumed = true
                    startTime = System.currentTimeMillis()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    // A pause with no matching resume, or one already reported, sends nothing.
                    if (resumed && startTime != 0L) {
                        resumed = false
                        val timeSpent = System.currentTimeMillis() - startTime
                        // Zeroing startTime at once marks the session as already sent, so a dispose
                        // in the same main-thread turn (rotation) does not report it a second time.
                        startTime = 0
                        CoroutineScope(Dispatchers.Main).launch {
                            // Example: resume at 10,000 ms and pause at 25,500 ms gives timeSpent
                            // 15,500 and unit 15.5, passed as both time arguments.
                            val unit = timeSpent / 1000.0
                            sendBookTime(screen.post._id, "", screen.getUserId(), unit, unit)
                        }
                    }
                }

                else -> {
                }
            }
        }

        // Add the observer to the lifecycle
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // Dispose the effect when the composable is disposed
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            // Covers leaving while still resumed, when no pause has closed the session; the
            // elapsed time is measured when the coroutine runs on Main.
            if (startTime != 0L) {
                CoroutineScope(Dispatchers.Main).launch {
                    val timeSpent = System.currentTimeMillis() - startTime
                    startTime = 0
                    val unit = timeSpent / 1000.0
                    sendBookTime(screen.post._id, "", screen.getUserId(), unit, unit)
                }
            }
        }
    }
}
