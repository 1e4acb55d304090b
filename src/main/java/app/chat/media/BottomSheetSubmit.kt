/*
 * Posts the sheet's answer for the selected user through the group repository while the loading
 * flag is up, then hides the bottom sheet.
 */
package app.chat.media

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.bottomsheet.BottomSheetComponentType
import app.repo.GroupRepository
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.bottomSheetSubmit(sheet: GroupAnswerSheet, loading: MutableState<Boolean>, selectedUser: MutableState<TextFieldValue>) {
        loading.value = true
        GroupRepository.instance.answerQuestion(sheet.answerId, sheet.answerText, selectedUser.value.text)
        loading.value = false
        // Raising expanded changes the key that AnswerBox's LaunchedEffect watches, so its answer
        // list loads again.
        sheet.expanded.value = true
        sheet.setDisplayMode(BottomSheetComponentType.NONE)
    }
