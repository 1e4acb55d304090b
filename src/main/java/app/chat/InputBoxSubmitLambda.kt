/*
 * Merges a pending input string into a text field at its cursor, treating a lone backspace as
 * deleting the character before the cursor. It then publishes the new field value, passes its
 * whole text to onSend and clears the pending input.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

class InputBoxSubmitLambda(
    private val inputText: MutableState<String>,
    private val fieldState: MutableState<TextFieldValue>,
    private val onSend: (String) -> Unit
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Empty pending input is a no-op, so the clear at the end makes a repeated call harmless.
        if (inputText.value.isNotEmpty()) {
            var newTextFieldValue = fieldState.value

            // A backspace character removes the character before the cursor
            if (inputText.value == "\b") {
                val cursorPosition = newTextFieldValue.selection.start
                // At cursor 0 nothing is removed, but the unchanged text is still republished and
                // sent.
                if (cursorPosition > 0) {
                    val newText =
                        newTextFieldValue.text.removeRange(cursorPosition - 1, cursorPosition)
                    newTextFieldValue = newTextFieldValue.copy(
                        text = newText,
                        selection = TextRange(cursorPosition - 1)
                    )
                }
            } else {
                val cursorPosition = newTextFieldValue.selection.start
                // Text is inserted at selection.start without replacing any selected range; e.g.
                // "ab", cursor 1, input "x" gives "axb" with cursor 2.
                val newText =
                    newTextFieldValue.text.substring(0, cursorPosition) +
                            inputText.value +
                            newTextFieldValue.text.substring(cursorPosition)

                newTextFieldValue = newTextFieldValue.copy(
                    text = newText,
                    selection = TextRange(cursorPosition + inputText.value.length)
                )
            }

            fieldState.value = newTextFieldValue
            onSend(newTextFieldValue.text)
            inputText.value = ""
        }
    }
}
