/*
 * Attaches a click handler that uses the caller's interaction source, draws no press indication,
 * and drops any click that comes within 300 ms of the last accepted one.
 */
package app.database

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class InteractionClickModifier(
    val interactionSource: MutableInteractionSource,
    val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The timer is remembered, so the last accepted click time persists across recompositions
        // at this call site.
        val pressTimer = rememberLongPress()

        // Keyed on pressTimer and onClick, so a new callback rebuilds the lambda.
        val throttledClick = remember(pressTimer, onClick) {
            {
                // Ignores clicks that follow the previous one within 300 ms
                val now = System.currentTimeMillis()
                // Example: clicks at 1000 and 1200 ms fire once, since the second is only 200 ms
                // later; a click at 1300 ms fires again.
                if (now - pressTimer.timeMillis >= 300L) {
                    pressTimer.timeMillis = now
                    onClick()
                }
            }
        }

        val clickModifier = modifier
            .then(
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = throttledClick
                )
            )

        return clickModifier
    }
}
