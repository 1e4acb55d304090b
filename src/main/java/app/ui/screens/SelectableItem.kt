package app.ui.screens

/**
 * Holds one item's index, text style, opacity and click action.
 */
class SelectableItem(
    val index: Int,
    val textStyle: h1.H_2,
    val alpha: Float,
    val onClick: () -> Unit,
)
