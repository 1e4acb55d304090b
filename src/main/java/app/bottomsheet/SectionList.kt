package app.bottomsheet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.SearchIcon
import app.ui.screens.SelectableItem

/**
 * A screen's top bar: the [icon] button, the one-line [title], then the [actions] buttons while
 * [showMenu] is set.
 */
@Composable
fun ScreenSection(
    title: String = "",
    icon: SelectableItem? = null,
    actions: List<SelectableItem> = emptyList(),
    showMenu: Boolean = true
) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon?.let { SearchIcon(it) }
        DText(title, AppColors.title, Modifier.weight(1f).padding(horizontal = 8.dp), maxLines = 1)
        if (showMenu) actions.forEach { SearchIcon(it) }
    }
}
