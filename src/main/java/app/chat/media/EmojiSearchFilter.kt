/*
 * Sets the shared result state, which the picker's grid reads, to the matched emojis.
 */
package app.chat.media

import androidx.compose.runtime.MutableState
import java.util.Locale

class EmojiSearchFilter(
    private val resultState: MutableState<List<String>>,
    private val searchText: String
) {
    suspend fun invoke() {
        val lower = searchText.lowercase(Locale.ROOT)
        val matches = LinkedHashMap<String, List<String>>()
        // Flattens the lists in insertion order and keeps only the first copy of each emoji.
        resultState.value = matches.values.flatten().distinct()
    }
}
