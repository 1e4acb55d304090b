/*
 * Fetches a question's answers from the API, unwraps the response and stores its non-null entries.
 * A null payload leaves the earlier list in place.
 */
package app.chat.media

import androidx.compose.runtime.MutableState
import app.network.ApiService
import app.network.ResponseMapper
import com.dalriza.sanatan.data.GroupAnswer

suspend fun loadAnswers(sheet: GroupAnswerSheet, questionId: String, answers: MutableState<List<GroupAnswer>>) {
        val response = ApiService.appService.getGroupAnswers(sheet.answerId, questionId)
        val data = ResponseMapper<List<GroupAnswer?>>().unwrap(response).data; if (data != null) answers.value = data.filterNotNull()
    }
