/*
 * A measure policy that runs a lambda in the scope of a MeasureNodeLambda and tracks how many
 * slots it used. It copies the pass's layout direction, density and font scale into the node's
 * scope before measuring. After a lookahead pass, the lambda instead runs in the post-lookahead
 * scope with its own counter. On placement, slots past the final count are disposed, or disposed
 * or reused on the normal path. Each path resets its counter before measuring and restores the
 * measured count before placing. Slots used while placing are therefore counted after the measured
 * ones.
 */
package app.ui.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class LambdaMeasurePolicy(
    private val node: MeasureNodeLambda,
    private val measureBlock: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
    name: String
) : LayoutTreeNode.NoIntrinsicsMeasurePolicy(name) {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val n = node

        val scope = n.scope.apply {
            layoutDirection = this@measure.layoutDirection
            density = this@measure.density
            fontScale = this@measure.fontScale
        }

        val mb = measureBlock
        // This path applies only to the main pass of a tree that has a lookahead root.
        if (!isLookingAhead && n.root.lookaheadRoot != null) {
            n.postLookaheadIndex = 0
            val result = mb(n.postLookaheadScope, constraints)
            val currentSp = n.postLookaheadIndex

            return object : MeasureResult by result {
                override fun placeChildren() {
                    n.postLookaheadIndex = currentSp
                    result.placeChildren()

                    // Dispose precomposed slots that were not used after the lookahead pass.
                    val kept = n.postLookaheadSlotHandles
                    // A handle is disposed and removed when its key is not in the slot ids, or
                    // sits at or past the count used. With count 2, keys at positions 2 and above
                    // go.
                    kept.removeIf { key, cb ->
                        val live = n.postLookaheadSlotIds.indexOf(key)
                        if (live < 0 || live >= n.postLookaheadIndex) {
                            cb.dispose()
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        }

        // The counter starts at zero so that slot positions match the order in which the lambda
        // composes them this pass.
        n.currentIndex = 0
        val result = mb(scope, constraints)
        val currentP = n.currentIndex

        return object : MeasureResult by result {
            override fun placeChildren() {
                n.currentIndex = currentP
                result.placeChildren()
                // Slots from the final count onward are handed back, so slots this pass did not
                // use do not stay live.
                n.disposeOrReuseFrom(n.currentIndex)
            }
        }
    }
}
