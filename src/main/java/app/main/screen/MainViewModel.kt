package app.main.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state shared between MainActivity and the screens.
 */
class MainViewModel : ViewModel() {
    /** The songs the "videosongs" screen plays, set by a /videosongs/<id> link or a banner. */
    val videoSongIds: MutableState<List<String>> = mutableStateOf(emptyList())
}
