package app.bottomsheet

import androidx.compose.runtime.Composable

/**
 * Receiver of a bottom sheet's content.
 */
class BottomSheetScope

/**
 * Receiver of a dialog's content.
 */
interface DialogComponentScope

/**
 * Receiver of a background's content.
 */
class BackgroundScope

/**
 * A bottom sheet of a screen, shown while the screen's sheet key equals [type].
 */
class BottomSheetComponent(
    val type: BottomSheetComponentType,
    val content: @Composable BottomSheetScope.() -> Unit
)

/**
 * A dialog of a screen, shown while the screen's dialog key equals [type].
 */
class DialogComponent(
    val type: DialogComponentType,
    val content: @Composable DialogComponentScope.() -> Unit
)

/**
 * A top bar of a screen, shown while the screen's mode equals [screenModeType].
 */
class TopBarComponent(
    val screenModeType: ScreenMode = ScreenMode.DEFAULT,
    val content: @Composable () -> Unit
)

/**
 * An overlay drawn over the whole screen while [route] is on the screen's overlay stack.
 */
class OverlayComponent(
    val route: NavRoute,
    val content: @Composable () -> Unit
)

/**
 * A layer drawn behind the screen's content while the screen's background key equals [type].
 */
class BackgroundComponent(
    val type: BackgroundComponentType = BackgroundComponentType.DEFAULT,
    val content: @Composable BackgroundScope.() -> Unit
)

/**
 * A piece of a screen's main content, shown while the screen's main key equals [type].
 */
abstract class SheetSlotBase(val type: MainComponentType) {
    abstract val content: @Composable () -> Unit
}
