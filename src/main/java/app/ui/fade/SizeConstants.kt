/*
 * Holds a fixed zero-by-zero Constraints value that public inline functions can use.
 */
package app.ui.fade

import androidx.compose.ui.unit.Constraints

@PublishedApi
internal object SizeConstants {

    @PublishedApi
    internal val ZeroConstraints = Constraints.fixed(0, 0)
}
