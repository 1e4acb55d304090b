package app.mantra.player

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetComponentType
import base.HeaderItem
import base.MainComponent
import base.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import base.rememberViewModel
import com.dalriza.sanatan.data.RingtoneExtra
import app.repo.PostRepo
import sheets.getSheetTitle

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
                    rememberViewModel("RingtoneScreen")
                RingtoneState(viewModel, state, ringtoneExtra).Render()
            }
        }
    }

    override fun getHeaderItems(): List<HeaderItem> {
        val title = getSheetTitle(this, "ringtone_screen")
        var postData = HeaderItem(RINGTONE_SET) {
            // The header looks the post up again inside its own composable and renders nothing
            // while it is null.
            val post = PostRepo.rememberUserPost(userContext.user, "ringtone")
            if (post != null) {
                RingtoneContent(this@RingtoneState, post)
            }
        }
        return listOf(
            title, postData,
        )
    }

    override fun getBottomItems(): List<MainComponent> {
        return listOf(
            MainComponent {
                this@RingtoneState.ProductPicker()
            }
        )
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(createTopBar(ringtoneExtra.set_ringtone))
    }
}
