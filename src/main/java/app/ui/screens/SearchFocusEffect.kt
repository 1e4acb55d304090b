package app.ui.screens

class SearchFocusEffect(
    private val query: String,
    private val focusState: f1.B_2,

) {
    fun invokeSuspend() {
        // Only an empty query triggers the call on focusState. Otherwise nothing happens.
        if (query.isEmpty()) {
            f1.B_2.c(focusState)
        }
    }
}
