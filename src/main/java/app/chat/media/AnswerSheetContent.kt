/*
 * Renders the answer bottom sheet for a group question. It looks up the question by the message's
 * answerText, shows that question once it loads, and collects a free-text answer. The typed text
 * lives in remembered state, and the submit button enables only past three characters. Pressing it
 * launches bottomSheetSubmit on the composition's coroutine scope with the message, the loading
 * flag and the field state, and that loading flag drives the button's spinner.
 */
package app.chat.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetScope
import app.repo.GroupRepository
import app.ui.screens.AdSkipButton
import app.ui.screens.DTextInput
import kotlinx.coroutines.launch
import com.dalriza.sanatan.data.GroupQuestion

class AnswerSheetContent(val message: GroupAnswerSheet) {

    @Composable
    operator fun invoke(
        scope: BottomSheetScope,
    ) {
        val coroutineScope = rememberCoroutineScope()
        val loading = remember { mutableStateOf(false) }
        // Remembered without a key, so the LiveData is created once while this content stays in
        // composition.
        val questionLiveData = remember { GroupRepository.instance.dao.questionQuery(message.answerText) }
        val question: GroupQuestion? by questionLiveData.observeAsState(null)

        val fieldState = remember { mutableStateOf(TextFieldValue("")) }

        val answerText = message.groupAnswerExtra.answer_text
        val submitText = message.groupAnswerExtra.submit_answer
        // Counts characters, not words: "abcd" (4) enables submit and "abc" (3) does not; the
        // check reruns on each keystroke because fieldState is read here.
        val canSubmit =  fieldState.value.text.length > 3

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Null until the query emits, and also when no question matches; in both cases the
            // sheet starts at the input field.
            question?.let {
                Box(modifier = Modifier.padding(12.dp)) {
                    QuestionItem(it)
                }
            }
            DTextInput(
                value = fieldState.value,
                modifier = Modifier
                    .height(120.dp),
                placeholder = answerText,
                maxLines = 5,
                onValueChange = { fieldState.value = it }
            )
            // Takes the free height so the button sits near the bottom when the sheet gives the
            // column a bounded height.
            Spacer(Modifier.weight(1f))
            AdSkipButton(
                submitText,
                enabled = canSubmit,
                isLoading = loading.value,
                onClick = { coroutineScope.launch { bottomSheetSubmit(message, loading, fieldState) } }
            )
            Spacer(Modifier.height(48.dp))
        }
    }

}
