/*
 * Shows a group's questions as a scrolling list of tappable cards. Questions observes two DAO
 * LiveData queries as Compose state, one for the group's questions and one for the current user's
 * membership, and starts a repository sync when it enters composition. Each QuestionRow passes its
 * question and the possibly null member to the screen's onClick and draws a QuestionItem.
 */
package app.chat.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupQuestion
import app.profile.NameAvatar
import app.repo.GroupRepository
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.database.ColorPalette
import app.database.throttledClickable as clickableItem
import app.util.formatDate as formatTimestamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun QuestionItem(
    question: GroupQuestion,
    maxLines: Int = 3,
) {
    Column(modifier = Modifier.padding(12.dp)) {
        Row (
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(24.dp)) {
                NameAvatar.drawNameAvatar(question.user_name)
            }
            // The name box has weight 1f, so it takes all the width left after the avatar, the
            // spacers and the timestamp, which keeps the timestamp at the row's end.
            Spacer(Modifier.size(8.dp))
            // name
            Box(modifier = Modifier.weight(1f)) {
                DText(
                    text = question.user_name,
                    conf = AppColors.label,
                    color = ColorPalette.Basics.graphite
                )
            }
            // created_at is multiplied by 1000 before the conversion to Long, so a value of 2
            // reaches formatTimestamp as 2000.
            Spacer(Modifier.width(32.dp))
            // Timestamp
            DText(
                text = formatTimestamp(true, (question.created_at * 1000).toLong()),
                conf = AppColors.caption,
            )
        }
        DText(
            text = question.msg,
            conf = AppColors.body,
            maxLines = maxLines,
        )
    }
}

@Composable
fun GroupQuestScreen.Questions() {
    // Keyed on group._id, so a change of group builds the query for the new group.
    val questionsData = remember(group._id) { GroupRepository.instance.dao.questions(group._id) }
    val questions by questionsData.observeAsState(emptyList())
    val memberData = remember(group._id) { GroupRepository.instance.dao.members(group._id, userContext.user._id) }
    // observeAsState is given no initial value here, so member stays null until the members query
    // first emits, and the rows pass that null on.
    val member by memberData.observeAsState()
    LazyColumn(
        modifier = Modifier.background(ColorPalette.Basics.white).fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Rows are keyed by question _id, so each row keeps its identity when the list changes;
        // Compose's lazy list requires these keys to be unique.
        items(questions, key= { it._id }) {
            QuestionRow(it, member)
        }
    }
    // The constant key makes this run once when Questions enters composition, and a later group
    // change starts no new sync. The sync runs in a separate IO scope, so leaving composition does
    // not cancel it.
    LaunchedEffect(true) {
        CoroutineScope(Dispatchers.IO).launch {
            GroupRepository.instance.syncGroupQuestions(group._id)
        }
    }
}

@Composable
fun GroupQuestScreen.QuestionRow(question: GroupQuestion, member: GroupMember?) {
    // A tap anywhere on the card calls the screen's onClick with this question and the member as
    // it was passed in, which may be null.
    Box(
        modifier = Modifier.fillMaxWidth()
            .clickableItem {
                onClick(member, question)
            }
            .shadow(1.dp, RoundedCornerShape(16.dp))
            .background(ColorPalette.Basics.surface, RoundedCornerShape(16.dp))
    ) {
        QuestionItem(question)
    }
}
