package app.mantra.player

import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.vip.vipBottomSheet
import app.repo.PostRepo
import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.MantraPageExtra

/**
 * Mantra page screen built from a MantraPageExtra. Its side, header and drawer slots each hold
 * exactly one item.
 */
class MantraPageScreen(state: ScreenState, value: UserContext, val mantraPageExtra: MantraPageExtra) : UserScreen(state, value) {

    override fun getSideItems() = listOf(vipBottomSheet("mantra", 4))
    override fun getHeaderItems() = listOf(SheetSlot{MantraPageText(this@MantraPageScreen)})
    override fun getDrawerItems() = listOf(createTopBar())

    companion object {
        @Composable
        fun Content(value: UserContext) {
            val state = rememberScreenState("MantraScreen")
            // Reads the "mantra2_page" post. If the post or its extra is missing, nothing is
            // rendered.
            val post = PostRepo.getUserPost(value.user, "mantra2_page")
            val mantraPageExtra = post?.mantraPageExtra()
            if (mantraPageExtra != null) {
                MantraPageScreen(state, value, mantraPageExtra).renderOverlays()
            }
        }
    }
}
