package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.bottomsheet.MainScope
import app.repo.GroupRepository

    @Composable
    fun MainScope.GroupScreenContent(viewModel: GroupScreen) {
        Column {
            // Find the group by ID
            val groupRepository = GroupRepository.instance
            // remember keeps one LiveData across recompositions, so the DAO is queried once rather
            // than on every recomposition.
            val groupData = remember {
                groupRepository.dao.getGroup(viewModel.groupId)
            }
            // The value stays null until the LiveData first emits. Until then no section below is
            // drawn.
            val group by groupData.observeAsState(null)
            // Observe the current user's membership status
            val memberData = remember {
                groupRepository.dao.getMember(viewModel.groupId, viewModel.userContext.user._id)
            }
            val currentMember by memberData.observeAsState(null)

            // The member may still be null here. The join panel and join apps receive it as is.
            if (group != null) {
                // Header section
                viewModel.showGroupHeader(group!!)

                // Join section
                viewModel.showGroupJoinPanel(group!!, currentMember)

                viewModel.showJoinApps(currentMember)

                // Members section
                viewModel.showLatestMembers()
            }
        }
    }
