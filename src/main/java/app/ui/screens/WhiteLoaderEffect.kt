package app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Only sets the given state to true; it never suspends or resets it.
 */
suspend fun WhiteLoaderEffect(isVisible: MutableState<Boolean>) {
    isVisible.value = true
}
