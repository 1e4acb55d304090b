package app.bottomsheet

import android.speech.tts.TextToSpeech
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

/**
 * Base of every screen. Subclasses list their components; [Content] shows those that [state]
 * selects: the backgrounds, the top bars of the current mode over the main content, the overlays
 * on the overlay stack, the open bottom sheet and the open dialog.
 */
open class CoreScreen(val state: ScreenState) {

    companion object {
        /**
         * Run once when an open bottom sheet is closed, then cleared.
         */
        @JvmField
        var onCloseCallback: (() -> Unit)? = null

        /**
         * The message that OverlayComposables.renderAnimatedBanner shows; null shows none.
         */
        @JvmField
        val screenName: MutableState<String?> = mutableStateOf(null)

        @JvmStatic
        fun setScreenName(message: String) {
            screenName.value = message
        }

        /**
         * The TextToSpeech that reads aloud, if any; [stopSpeaking] stops it.
         */
        @JvmField
        var textToSpeech: TextToSpeech? = null
    }

    /** Main content, shown where its type is the state's main component. */
    open fun getBottomItems(): List<SheetSlot> = emptyList()

    /** Top bars, shown where their mode is the state's screen mode. */
    open fun getOverlayItems(): List<TopBarComponent> = emptyList()

    /** Bottom sheets, one shown at a time. */
    open fun getFooterItems(): List<BottomSheetComponent> = emptyList()

    /** Dialogs, one shown at a time. */
    open fun getSideItems(): List<DialogComponent> = emptyList()

    /** Backgrounds, drawn behind everything else. */
    open fun getHeaderItems(): List<BackgroundComponent> = emptyList()

    /** Overlays, drawn over the screen while their route is on the overlay stack. */
    open fun getDrawerItems(): List<OverlayComponent> = emptyList()

    /** Runs at the start of every composition of [Content]. */
    @Composable
    open fun onInit() {
    }

    /**
     * Opens the bottom sheet of [type]; NONE closes the open one and runs [onCloseCallback].
     */
    fun setDisplayMode(type: BottomSheetComponentType) {
        val closing = type == BottomSheetComponentType.NONE &&
            state.bottomSheet.value != BottomSheetComponentType.NONE
        state.bottomSheet.value = type
        if (closing) {
            val callback = onCloseCallback
            onCloseCallback = null
            callback?.invoke()
        }
    }

    /** Opens the dialog of [type]; NONE closes the open one. */
    fun showDialog(type: DialogComponentType) {
        state.dialog.value = type
    }

    /** Puts [route] on top of the overlay stack. */
    fun addOverlay(route: NavRoute) {
        state.navStack.value = state.navStack.value + route
    }

    /** Takes [route] off the overlay stack. */
    fun removeOverlay(route: NavRoute) {
        state.navStack.value = state.navStack.value - route
    }

    fun isMenuOpen(): Boolean = state.isEnabled.value

    fun toggleMenu() {
        state.isEnabled.value = !state.isEnabled.value
    }

    /** Stops any text being read aloud. */
    fun stopSpeaking() {
        textToSpeech?.stop()
    }

    /**
     * Opens the voice input dialog, whose content listens for speech; closes it when it is open.
     */
    fun toggleRecording() {
        val voiceDialog = DialogComponentType("VOICE_TEXT_DIALOG")
        showDialog(if (state.dialog.value == voiceDialog) DialogComponentType.NONE else voiceDialog)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        onInit()
        val stack = state.navStack.value
        Box(Modifier.fillMaxSize()) {
            val backgroundScope = BackgroundScope()
            getHeaderItems().filter { it.type == state.background.value }.forEach { it.content(backgroundScope) }
            Column(Modifier.fillMaxSize()) {
                getOverlayItems().filter { it.screenModeType == state.screenMode.value }.forEach { it.content() }
                Box(Modifier.fillMaxWidth().weight(1f)) {
                    getBottomItems().filter { it.type == state.mainComponent.value }.forEach { it.content() }
                }
            }
            // Drawn in stack order, so the newest overlay is on top.
            val overlays = getDrawerItems()
            stack.forEach { route ->
                overlays.filter { it.route == route }.forEach { overlay ->
                    Box(Modifier.fillMaxSize()) { overlay.content() }
                }
            }
        }
        // Back closes the newest overlay; the DEFAULT route at the bottom stays.
        BackHandler(enabled = stack.size > 1) { removeOverlay(stack.last()) }

        val sheetType = state.bottomSheet.value
        if (sheetType != BottomSheetComponentType.NONE) {
            getFooterItems().firstOrNull { it.type == sheetType }?.let { sheet ->
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                ModalBottomSheet(
                    onDismissRequest = { setDisplayMode(BottomSheetComponentType.NONE) },
                    sheetState = sheetState
                ) {
                    sheet.content(BottomSheetScope())
                }
            }
        }

        val dialogType = state.dialog.value
        if (dialogType != DialogComponentType.NONE) {
            getSideItems().firstOrNull { it.type == dialogType }?.let { dialog ->
                Dialog(onDismissRequest = { showDialog(DialogComponentType.NONE) }) {
                    dialog.content(DefaultSheetContent())
                }
            }
        }
    }
}
