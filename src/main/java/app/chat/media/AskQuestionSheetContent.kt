/*
 * Builds the bottom-sheet body where the user types a question for the group shown by
 * GroupQuestScreen and sends it. Two remembered states drive it. askQuestionState holds the draft
 * and decides whether the send button is enabled. sending marks that button as loading. Both are
 * handed to askQuestionSubmit, which runs in the composable's coroutine scope and closes the sheet
 * when it finishes.
 */
package app.chat.media

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetScope
import app.ui.screens.AppColors
import app.ui.screens.DTextInput
import app.ui.screens.DText
import app.ui.screens.AdSkipButton
import kotlinx.coroutines.launch

@Composable
fun BottomSheetScope.AskQuestionSheetContent(screen: GroupQuestScreen) {
    val scope = rememberCoroutineScope()
    val extra = screen.extra
    // Both states are remembered with no key, so they survive recomposition but reset whenever the
    // sheet content leaves and re-enters composition.
    val sending = remember { mutableStateOf(false) }
    val askQuestionState = remember { mutableStateOf(TextFieldValue()) }
    Column (
        modifier = Modifier.fillMaxWidth().imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DText(
            text = "${screen.group.name} ${extra.ask_question_title}",
            conf = AppColors.body,
            modifier = Modifier.padding(16.dp)
        )
        DTextInput(
            value= askQuestionState.value,
            modifier = Modifier.height(120.dp),
            placeholder = extra.ask_question_text,
            onValueChange = {
                askQuestionState.value = it
            }
        )
        Spacer(Modifier.weight(1f))
        // The button is enabled only once the draft is longer than 15 characters: 15 leaves it
        // disabled, 16 enables it, and spaces count toward the length.
        AdSkipButton(
            text = extra.ask_question_button,
            enabled = askQuestionState.value.text.length > 15,
            isLoading = sending.value,
            onClick = {
                scope.launch {
                    askQuestionSubmit(screen, sending, askQuestionState)
                }
            }
        )
        Spacer(Modifier.height(48.dp))
    }
}
