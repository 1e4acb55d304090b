package app.mantra.player

import app.book.ActionTask
import app.bottomsheet.CoreScreen
import app.vip.PremiumSheet
import com.dalriza.sanatan.data.Post

class PlayLimitAction(
    private val player: MantraPlayer,
    private val post: Post?
) {
    suspend operator fun invoke() {
        val post = post ?: return

        // Non-premium accounts may only play the post matching player.id. Any other post stops
        // playback and opens the premium sheet.
        if (!player.source.account.isPremium() && post.get_id() != player.id) {
            MantraPlayerViewModel.instance.stopPlayback()
            CoreScreen.onCloseCallback = ActionTask(5, player)
            player.openMenu(PremiumSheet)
        }
    }
}
