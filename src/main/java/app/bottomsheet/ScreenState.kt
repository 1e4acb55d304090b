package app.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

/**
 * What a screen shows: its key, the top bar mode, the background, the open dialog and bottom
 * sheet (NONE for none), the main component, the overlay stack and the enabled (menu) flag.
 */
class ScreenState(
    val screenKey: MutableState<String>,
    val screenMode: MutableState<ScreenMode>,
    val background: MutableState<BackgroundComponentType>,
    val dialog: MutableState<DialogComponentType>,
    val bottomSheet: MutableState<BottomSheetComponentType>,
    val mainComponent: MutableState<MainComponentType>,
    val navStack: MutableState<List<NavRoute>>,
    val isEnabled: MutableState<Boolean>
) {
    companion object {
        /**
         * Saves the values in constructor order; ScreenStateMapper(0) restores them.
         */
        @Suppress("UNCHECKED_CAST")
        val saver: Saver<ScreenState, Any> = listSaver(
            save = {
                listOf(
                    it.screenKey.value, it.screenMode.value, it.background.value, it.dialog.value,
                    it.bottomSheet.value, it.mainComponent.value, ArrayList(it.navStack.value),
                    it.isEnabled.value
                )
            },
            restore = { ScreenStateMapper(0).invoke(it) as ScreenState }
        )
    }
}
