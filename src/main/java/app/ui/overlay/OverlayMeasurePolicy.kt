/*
 * Supplies the measure policy that OverlayContentLambda passes to its Layout, stacking all overlay
 * children on top of one another.
 */
package app.ui.overlay

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Measures every child with the incoming constraints, sizes itself to the largest
 * child and places all children at the origin.
 */
internal object OverlayMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // With no children the layout takes zero size.
        if (measurables.isEmpty()) return layout(0, 0, emptyMap()) {}
        // The single-child path gives the same result as the general loop but skips building the
        // list.
        if (measurables.size == 1) {
            measurables[0].measure(constraints).let { placeable ->
                return layout(
                    width = placeable.width,
                    height = placeable.height,
                    alignmentLines = emptyMap(),
                ) { placeable.placeRelative(0, 0) }
            }
        }

        // Example: children measured at 100x40 and 60x80 give a 100x80 layout, and the second is
        // drawn over the first.
        val placeables = ArrayList<Placeable>(measurables.size)
        var width = 0
        var height = 0
        measurables.forEach { childMeasurable ->
            val placeable = childMeasurable.measure(constraints)
            width = maxOf(width, placeable.width)
            height = maxOf(height, placeable.height)
            placeables += placeable
        }

        return layout(
            width = width,
            height = height,
            alignmentLines = emptyMap(),
        ) {
            // placeRelative mirrors x in right-to-left layouts, so in that case each child lines
            // up with the right edge.
            placeables.forEach { placeable ->
                placeable.placeRelative(0, 0)
            }
        }
    }
}
