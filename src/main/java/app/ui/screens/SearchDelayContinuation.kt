package app.ui.screens

import androidx.compose.runtime.MutableState
import app.bottomsheet.DialogComponentType
import app.chat.GroupJoinScreen
import kotlinx.coroutines.delay

/**
 * Represents a continuation for searching with a delay.
 *
 * @property searchState The search action.
 * @property controller The screen controller.
 * @property listening The state for voice input.
 * @property queryText The query text.
 *
 * @constructor Creates a new instance of the [SearchDelayContinuation] class.
 */
class SearchDelayContinuation(
    private val searchState: (String) -> Unit,
    private val controller: GroupJoinScreen,
    private val listening: MutableState<Boolean>,
    private val queryText: MutableState<String>,
) {
    /**
     * Runs the continuation.
     */
    suspend fun run() {
        // Set before the delay, so the status changes while the wait runs.
        listening.value = true
        
        // A non-empty result stays on screen for 1.5 s before the search runs and the dialog
        // closes; an empty one goes on at once.
        if (this.queryText.value != "") {
            delay(1500)
        }
        
        // Read after the delay, so the latest text is searched.
        this.searchState(this.queryText.value)
        this.controller.showDialog(DialogComponentType.NONE)
    }
}
