/*
 * Renders a sheet's answers to a group question and the question itself. AnswerBox keeps the
 * answer list in local state and, through a LaunchedEffect keyed on the sheet's expanded flag, has
 * answerBoxLaunch fetch answers into that state. AnswerItem draws each entry with avatar, name,
 * time and text. QuestionSection observes the question row from the repository's DAO and draws
 * nothing until a row arrives.
 */
package app.chat.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.NameAvatar
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.database.ColorPalette
import app.util.formatDate
import com.dalriza.sanatan.data.GroupAnswer
import com.dalriza.sanatan.data.GroupQuestion
import app.repo.GroupRepository

@Composable
fun GroupAnswerSheet.AnswerBox(questionId: String) {
    val answers = remember { mutableStateOf<List<GroupAnswer>>(emptyList()) }
    Column {
        // While the list is empty, for example before the first fetch returns, neither the count
        // caption nor the list is shown.
        if (answers.value.isNotEmpty()) {
            DText("${answers.value.size}  ${groupAnswerExtra.members_answered}", AppColors.caption, modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp))
            LazyColumn { items(answers.value) { AnswerItem(it) } }
        }
    }
    // Reloads the answers whenever the flag changes; the launch lowers it again.
    val scope = rememberCoroutineScope()
    val reload = expanded.value
    // The fetch is launched in the remembered scope, not the effect's own, so a fetch already
    // running is not cancelled when the key changes.
    LaunchedEffect(reload) { scope.answerBoxLaunch(this@AnswerBox, questionId, answers) }
}

@Composable
fun AnswerItem(answer: GroupAnswer) {
    Column(modifier = Modifier.padding(horizontal = 24.dp)) {
        Spacer(Modifier.size(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(24.dp)) {
                NameAvatar.drawNameAvatar(answer.user_name)
            }
            Spacer(Modifier.size(8.dp))
            // Weight 1 gives the name all leftover width, which pushes the date to the row's end.
            Box(modifier = Modifier.weight(1f)) {
                DText(answer.user_name, AppColors.subtitle, color = ColorPalette.Brand.primary)
            }
            Spacer(Modifier.width(32.dp))
            // created_at is in seconds and formatDate takes milliseconds; 12.5 becomes 12500.
            DText(formatDate(true, (answer.created_at * 1000).toLong()), AppColors.caption)
        }
        DText(answer.msg, AppColors.body)
        Spacer(Modifier.size(12.dp))
        Box(modifier = Modifier.fillMaxWidth().height(2.dp).background(ColorPalette.Basics.frost))
        Spacer(Modifier.size(12.dp))
    }
}

@Composable fun GroupAnswerSheet.QuestionSection(questionId: String) {
    // Remember has no key here, so the LiveData query is built once and keeps the first
    // questionId.
    val questionData = remember { GroupRepository.instance.dao.questionQuery(questionId) }
    val question: GroupQuestion? = questionData.observeAsState(null).value
    // A null value, the initial one, returns before any layout is emitted.
    if (question == null) return
    Box(modifier = Modifier.padding(12.dp)) { QuestionItem(question, 10) }
}
