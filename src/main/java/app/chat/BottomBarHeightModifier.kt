/*
 * Sizes a bottom bar to the on-screen keyboard, taking the keyboard as the IME bottom inset minus
 * the navigation bar inset. A remembered height, starting at 280.dp, rises at once to any taller
 * keyboard. It is also set to any keyboard height above 150.dp that holds for 100 ms. With
 * keepMaxHeight the bar uses that remembered height instead of the live one, and addExtraHeight
 * adds 200.dp on top.
 */
package app.chat

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

class BottomBarHeightModifier(
    private val keepMaxHeight: Boolean,
    private val addExtraHeight: Boolean,
) {
    @Composable
    fun Modifier.bottomBarHeight(): Modifier = composed {
        val bottomBarHeight = remember { mutableStateOf(0.dp) }
        val minBottomBarHeight = remember { mutableStateOf(280.dp) }

        val navBarHeight = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

        val imeHeight = WindowInsets.ime.asPaddingValues().calculateBottomPadding()

        // Keyboard height above the navigation bar
        val keyboardHeight = imeHeight - navBarHeight

        if (minBottomBarHeight.value < keyboardHeight) {
            minBottomBarHeight.value = keyboardHeight
        }

        bottomBarHeight.value = keyboardHeight

        // Keyed on the live height, so each change cancels the pending effect. Only a height that
        // holds for 100 ms is recorded, and this can lower the remembered height as well as raise
        // it.
        LaunchedEffect(bottomBarHeight.value) {
            delay(100)
            // A closing keyboard ends near zero and fails this check, so the last settled open
            // height is kept.
            if (bottomBarHeight.value > 150.dp) {
                minBottomBarHeight.value = bottomBarHeight.value
            }
        }

        var resultHeight = keyboardHeight
        if (keepMaxHeight) resultHeight = minBottomBarHeight.value
        if (addExtraHeight) resultHeight += 200.dp

        // While the keyboard is up the height follows the inset directly. Once it is hidden, size
        // changes are animated.
        if (imeHeight > 0.dp) Modifier.height(resultHeight)
        else Modifier.animateContentSize().height(resultHeight)
    }
}
