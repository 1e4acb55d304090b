/*
 * Requests focus on the held FocusRequester when invokeSuspend runs and the query is empty.
 */
package app.ui.screens

import androidx.compose.ui.focus.FocusRequester

class SearchFocusEffect(
    private val query: String,
    private val focusState: FocusRequester,

) {
    fun invokeSuspend() {
        if (query.isEmpty()) {
            focusState.requestFocus()
        }
    }
}
