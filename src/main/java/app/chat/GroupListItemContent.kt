/*
 * Renders one lazy-list row by handing the group at index, with the screen state, to GroupItem.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.SanatanGroup

@Composable
fun LazyItemScope.GroupListItemContent(
    groups: List<SanatanGroup>,
    actions: ChatScreenState,
    index: Int
) {
    val group = groups[index]
    GroupItem(actions, group)
}
