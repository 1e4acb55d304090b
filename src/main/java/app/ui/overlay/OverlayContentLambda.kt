/*
 * Builds the composable body of an overlay. Each invocation lays out whatever contentState
 * currently holds with OverlayMeasurePolicy, wrapped in overlay semantics, a position callback and
 * an alpha tied to the host.
 */
package app.ui.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.semantics

internal class OverlayContentLambda(
    private val host: OverlayHost,
    private val contentState: MutableState<@Composable () -> Unit>,
) : @Composable () -> Unit {
    /**
     * The getter runs as composable code on every read, so calling invoke composes the whole
     * layout again.
     */
    private val semanticsOwnerPropagator: Unit
        @Composable
        get() = Modifier.semantics(
            mergeDescendants = false,
            properties = OverlaySemanticsProperties,
        ).let { semanticsElement ->
            remember(host) { NoIntrinsicsMeasureBlocks(probe = host) }.let { probe ->
                val measuredContent = semanticsElement.onGloballyPositioned(probe)
                // Content stays invisible until the host can compute its position.
                val transparentWhenHidden = measuredContent.alpha(if (host.canCalculatePosition) {
                    1.0F
                } else {
                    0.0F
                })

                // Reading contentState.value during composition means that replacing the content
                // lambda recomposes this layout.
                Layout(
                    content = contentState.value,
                    measurePolicy = OverlayMeasurePolicy,
                    modifier = transparentWhenHidden,
                )
            }
        }

    @Composable
    override operator fun invoke() = semanticsOwnerPropagator
}
