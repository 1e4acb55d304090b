/*
 * Starts loading a question's answers on the IO dispatcher without waiting for them, then lowers
 * the sheet's expanded flag straight away.
 */
package app.chat.media

import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.GroupAnswer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.answerBoxLaunch(sheet: GroupAnswerSheet, questionId: String, answers: MutableState<List<GroupAnswer>>) {
            launch(Dispatchers.IO) {loadAnswers(sheet, questionId, answers)}
            sheet.expanded.value = false
        }
