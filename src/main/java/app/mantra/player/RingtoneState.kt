package app.mantra.player

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import com.dalriza.sanatan.data.RingtoneExtra
import app.repo.PostRepo

/**
 * Bottom-sheet screen for the user's "ringtone" post. ringtoneExtra supplies the button and
 * message texts.
 */
class RingtoneState(state: ScreenState, userContext: UserContext, val ringtoneExtra: RingtoneExtra) :
    UserScreen(state, userContext) {

    /**
     * Holds the _id of the last tapped picker item. It is a plain var, not Compose state, so
     * changing it causes no recomposition.
     */
    var text = ""

    companion object screen {
        val RINGTONE_SET = BottomSheetComponentType("RINGTONE_SET")

        @Composable
        fun render(state: UserContext) {
            var content =
                PostRepo.rememberUserPost(state.user, "ringtone")
            var ringtoneExtra = content?.ringtoneExtra()
            // Nothing renders until the post exists and has a ringtoneExtra.
            if (ringtoneExtra != null) {
                var viewModel =
                    OverlayComposables.rememberViewModel("RingtoneScreen")
                RingtoneState(viewModel, state, ringtoneExtra).Content()
            }
        }
    }

    override fun getFooterItems(): List<BottomSheetComponent> {
        // The sheet title ("ringtone_screen") stands in the titled top bar below. The RINGTONE_SET
        // sheet shows the picked post (text) once it is downloaded, with its play and set buttons
        // (BottomSheetContent); the "ringtone" page post gives their texts.
        var postData = BottomSheetComponent(RINGTONE_SET) { BottomSheetContent(this@RingtoneState)(this) }
        return listOf(
            postData,
        )
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(
            SheetSlot {
                this@RingtoneState.ProductPicker()
            }
        )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(createTitledTopBar(ringtoneExtra.set_ringtone))
    }
}
