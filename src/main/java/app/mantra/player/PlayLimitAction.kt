package app.mantra.player

import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.CoreScreen
import app.vip.vipBottomSheet
import com.dalriza.sanatan.data.Post

class PlayLimitAction(
    private val player: MantraPlayer,
    private val post: Post?
) {
    suspend operator fun invoke() {
        val post = post ?: return

        // Non-premium accounts may only play the post matching player.source. Any other post stops
        // playback and opens the premium sheet; closing it resumes playback.
        if (!player.userContext.user.isPremium() && post._id != player.source) {
            MantraPlayerViewModel.instance.stopPlayback()
            CoreScreen.onCloseCallback = {
                MantraPlayerViewModel.instance.resume()
                player.setDisplayMode(BottomSheetComponentType.NONE)
            }
            player.setDisplayMode(vipBottomSheet)
        }
    }
}
