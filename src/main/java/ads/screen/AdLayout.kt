/*
 * Measures the first child at exactly width by height, whatever the incoming constraints are. It
 * then reports that size multiplied by scale and clamped to the constraints, and places the
 * unscaled child at the origin.
 */
package ads.screen

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Measures the single child at a fixed size and reports that size scaled by [scale].
class AdLayout(
    private val scale: Float,
    private val width: Int,
    private val height: Int
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // first() throws when there are no children, and any further children are ignored.
        val ads = measurables.first().measure(
            Constraints(
                minWidth = width,
                maxWidth = width,
                minHeight = height,
                maxHeight = height
            )
        )
        val dw = ads.width
        val dh = (ads.height * scale).toInt()
        // For example, 200 by 100 at scale 0.5 reports 100 by 50 when the constraints allow it.
        val w = (dw * scale).toInt().coerceIn( constraints.minWidth, constraints.maxWidth )
        val h = dh.coerceIn( constraints.minHeight, constraints.maxHeight )
        return layout(
            width = w,
            height = h
        ) {
            ads.place(
                x = 0,
                y = 0
            )
        }
    }
}
