/*
 * Shows a group's home page from two DAO LiveData streams: the group for viewModel.groupId and the
 * current user's membership in it. Nothing is drawn until the group emits non-null. Then the
 * header, join panel, apps row and latest members follow in that order, with the membership
 * possibly still null.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.repo.GroupRepository

    @Composable
    fun GroupScreenContent(viewModel: GroupHomeScreen) {
        Column {
            // Find the group by ID
            val groupRepository = GroupRepository.instance
            // Without a remember key, the query is made on first composition and reused on every
            // recomposition after that.
            val groupData = remember {
                groupRepository.dao.group(viewModel.groupId)
            }
            val group by groupData.observeAsState(null)
            // Observe the current user's membership status
            val memberData = remember {
                groupRepository.dao.members(viewModel.groupId, viewModel.userContext.user._id)
            }
            val currentMember by memberData.observeAsState(null)

            if (group != null) {
                // Header section
                viewModel.GroupHeader(group!!)

                // Join section
                viewModel.GroupJoinPanel(group!!, currentMember)

                viewModel.JoinAppsRow(currentMember)

                // Members section
                viewModel.LatestMembers()
            }
        }
    }
