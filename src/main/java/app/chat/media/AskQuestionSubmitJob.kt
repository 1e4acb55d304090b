/*
 * Sends the drafted question for the screen's group through GroupRepository, keeping the sending
 * flag raised while that call is suspended, then clears the flag and hides the sheet.
 */
package app.chat.media

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.repo.GroupRepository
import app.bottomsheet.BottomSheetComponentType

suspend fun askQuestionSubmit(
    screen: GroupQuestScreen,
    sending: MutableState<Boolean>,
    askQuestionState: MutableState<TextFieldValue>,
) {
    sending.value = true
    GroupRepository.instance.askQuestion(
        screen.group._id,
        askQuestionState.value.text
    )
    sending.value = false
    screen.setDisplayMode(BottomSheetComponentType.NONE)
}
