package app.icons

import app.ui.screens.SelectableItem
import com.dalriza.sanatan.R

/**
 * The back arrow of a screen's top bar.
 */
class BackIcon(onClick: () -> Unit) : SelectableItem(R.drawable.ic_arrow_back, onClick = onClick)
