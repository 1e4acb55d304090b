package app.topbar

import app.icons.BackIcon
import app.ui.screens.SelectableItem

/**
 * The navigation icon of a main screen's top bar: the back arrow running [onBack].
 */
fun getMainTopBar(onBack: () -> Unit): SelectableItem = BackIcon(onBack)
