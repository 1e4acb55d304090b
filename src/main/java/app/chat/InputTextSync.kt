package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

    /**
     * Brings the text field state in line with [text] when they differ.
     */
    class InputTextSync(
        private val textState: MutableState<TextFieldValue>,
        private val text: String
    ) {

        fun sync() {
            // Only the plain text is compared, so differences in spans alone trigger no update.
            val currentText = textState.value.annotatedString.text
            if (currentText != text) {
                // Keep the composition and put the cursor at the end.
                val end = text.length
                // For the text "hello" the cursor lands at offset 5 as a collapsed selection.
                textState.value = textState.value.copy(
                    text = text,
                    selection = TextRange(end)
                )
            }
        }
    }
