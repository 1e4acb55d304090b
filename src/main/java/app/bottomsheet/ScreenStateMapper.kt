package app.bottomsheet

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDestination

/**
 * Kind 0 builds a ScreenState from a list. Any other kind maps a NavDestination to its parent
 * graph or null.
 */
class ScreenStateMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // Positions are fixed: key, mode, background, dialog, bottom sheet, main,
                // overlays, enabled. A short or misordered list throws.
                val args = o as List<*>
                ScreenState(
                    screenKey = mutableStateOf(args[0] as String),
                    screenMode = mutableStateOf(args[1] as ScreenMode),
                    background = mutableStateOf(args[2] as BackgroundComponentType),
                    dialog = mutableStateOf(args[3] as DialogComponentType),
                    bottomSheet = mutableStateOf(args[4] as BottomSheetComponentType),
                    mainComponent = mutableStateOf(args[5] as MainComponentType),
                    navStack = mutableStateOf(args[6] as List<NavRoute>),
                    isEnabled = mutableStateOf(args[7] as Boolean)
                )
            }
            else -> {
                val destination = o as NavDestination
                // The parent graph, only when this destination is its start destination
                val parent = destination.parent
                if (parent == null || parent.startDestinationId != destination.id) null else parent
            }
        }
    }
}
