/*
 * Sets the height to the larger of a given minimum and the keyboard's height above the navigation
 * bar. Both insets are read again from the window on each composition.
 */
package app.database

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.max

class MinHeightModifier(val minHeight: Dp) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val navigationBarsHeight = WindowInsets.navigationBars
            .asPaddingValues()
            .calculateBottomPadding()
        // Keyboard height above the navigation bar
        val keyboardHeight = WindowInsets.ime
            .asPaddingValues()
            .calculateBottomPadding() - navigationBarsHeight

        // With the keyboard hidden, the difference is zero or negative, so max returns minHeight.
        // Example: minHeight 56 dp, ime inset 336 dp and navigation bar 48 dp give 288 dp.
        val heightModifier = modifier
            .height(
                max(
                    minHeight,
                    keyboardHeight
                )
            )

        return heightModifier
    }
}
