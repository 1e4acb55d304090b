/*
 * Only sets the given state to true; it never suspends or resets it.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState

suspend fun LoaderEffect(isVisible: MutableState<Boolean>) {
        isVisible.value = true
}
