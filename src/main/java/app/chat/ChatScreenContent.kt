/*
 * Shows the user's groups in their language as a searchable list. The group list is observed from
 * the repository as LiveData and indexed once per new list. It is then filtered by the view
 * model's search text. The remember keys rebuild the index only when the list changes, and rerun
 * the search when either the text or the index changes.
 */
package app.chat

import app.ui.screens.DText
import app.ui.screens.AppColors
import app.ui.screens.SearchTextField
import app.bottomsheet.MainScope
import app.repo.GroupRepository
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ChatScreenContent(
    private val viewModel: GroupJoinScreen,
) {
    @Composable
    fun MainScope.Content() {
        // Unkeyed remember builds the query once, so it keeps the language read at first
        // composition.
        val groups by remember { GroupRepository.instance.dao.groups(viewModel.userContext.user.lang) }.observeAsState(emptyList())
        val groupsIndex = remember(groups) {
            GroupSearchIndex(groups)
        }
        val filteredGroups = remember(
            viewModel.searchText.value,
            groupsIndex
        ) {
            // An empty search text returns every group in repository order. Other text returns
            // only groups with a topic match, best scores first.
            groupsIndex.search(viewModel.searchText.value)
        }
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            with(viewModel) {
                // Writing searchText recomposes this screen and reruns the filtered search above.
                SearchTextField(viewModel.searchText.value, onChange = { viewModel.searchText.value = it })
            }
            Box(Modifier.padding(24.dp)) {
                DText("Samuh List", AppColors.subtitle)
            }
            LazyColumn {
                items(filteredGroups) { group ->
                    viewModel.showGroupHeader(group)
                }
            }
        }
    }
}
