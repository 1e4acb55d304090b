package app.chat.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.bottomsheet.OverlayMarker
import app.repo.GroupRepository
import app.ui.screens.ActionButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import app.ui.screens.IconAction
import app.ui.screens.IconButton

/**
 * Builds the overlay's top bar: back button, group name and the ask-question action.
 */
fun TopBarRenderer(viewModel: GroupQuestScreen): @Composable OverlayMarker.() -> Unit = {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Without keys, the query is built once from the group and user seen on first composition.
        val askSheetKey = remember{ GroupRepository.instance.dao.askQuestion(viewModel.group._id, viewModel.session.user._id) }
        // Null until the LiveData emits.
        val askState = askSheetKey.observeAsState()
        // Keyed on viewModel so the click lambda is not rebuilt on every recomposition.
        IconButton(IconAction(remember(viewModel) { { viewModel.goBack() } }))
        Box(modifier=Modifier.weight(1f)){
            DText(viewModel.group.name, AppColors.primary, maxLines = 1)
        }
        // The lambda reads askState.value on click, so it passes the latest value, possibly null.
        ActionButton(
            text = viewModel.extra.ask_question,
            icon = 2131230866,
            style = ButtonStyle.Compact,
            onClick = remember(viewModel, askState) { { viewModel.onAskQuestion(askState.value) } }
        )
    }
}
