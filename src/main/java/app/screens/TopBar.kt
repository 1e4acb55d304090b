package app.screens

import androidx.compose.runtime.Composable
import app.bottomsheet.ScreenSection
import app.ui.screens.SelectableItem

/**
 * A screen's top bar: the [navigationIcon] (usually the back arrow), the [title] and the
 * [actions] buttons.
 */
@Composable
fun TopBar(navigationIcon: SelectableItem, title: String = "", actions: List<SelectableItem> = emptyList()) {
    ScreenSection(title = title, icon = navigationIcon, actions = actions)
}
