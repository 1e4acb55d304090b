/*
 * Exposes a LayoutNode's layout direction and width as a LayoutScope, reading both on each access.
 */
package app.ui.layout

import androidx.compose.ui.unit.LayoutDirection

internal class LayoutScopeAdapter(
    private val delegate: LayoutNode
) : LayoutScope() {

    override val layoutDirection: LayoutDirection
        get() = delegate.layoutDirection

    override val widthPx: Int
        get() = delegate.width
}
