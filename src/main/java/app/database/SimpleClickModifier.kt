/*
 * Attaches a click handler with no press indication that ignores any click within 300 ms of the
 * last accepted one. The interaction source and the timer are both remembered per call site.
 */
package app.database

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class SimpleClickModifier(val onClick: () -> Unit) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so that the same source persists across recompositions instead of a new one
        // being made each time.
        val interactionSource = remember {
            MutableInteractionSource()
        }

        val pressTimer = rememberLongPress()

        // Keyed on pressTimer and onClick, so a changed callback rebuilds the lambda; otherwise
        // the first lambda is reused.
        val throttledClick = remember(pressTimer, onClick) {
            {
                // Ignores clicks that follow the previous one within 300 ms
                val now = System.currentTimeMillis()
                // The first click passes because the timer starts at 0, far below the current
                // epoch time.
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
