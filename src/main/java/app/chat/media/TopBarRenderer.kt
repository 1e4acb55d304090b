/*
 * Builds the group screen's top bar as a composable lambda with a back button, the group name and
 * an ask-question button. The group membership LiveData is observed while the bar is shown, and
 * its latest value is passed to onAskQuestion when the button is clicked.
 */
package app.chat.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.repo.GroupRepository
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonConf
import app.ui.screens.DText
import app.ui.screens.SearchIcon
import app.ui.screens.SecondaryActionButton
import com.dalriza.sanatan.R

fun TopBarRenderer(viewModel: GroupQuestScreen): @Composable () -> Unit = {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Without keys, the membership query is created once and is not rebuilt if the group or
        // user changes while the bar stays composed.
        val askSheetKey = remember{ GroupRepository.instance.dao.members(viewModel.group._id, viewModel.userContext.user._id) }
        // The value stays null until the LiveData first emits, and onAskQuestion receives whatever
        // value is current at click time.
        val askState = askSheetKey.observeAsState()
        SearchIcon(SecondaryActionButton(R.drawable.ic_arrow_back, remember(viewModel) { { viewModel.goBack() } }))
        // The weight lets the title take the space between the back and ask buttons, and maxLines
        // keeps long names to one line.
        Box(modifier=Modifier.weight(1f)){
            DText(viewModel.group.name, AppColors.title, maxLines = 1)
        }
        AdSkipButton(
            text = viewModel.extra.ask_question,
            icon = 2131230866,
            style = ButtonConf.TEXT,
            onClick = remember(viewModel, askState) { { viewModel.onAskQuestion(askState.value) } }
        )
    }
}
