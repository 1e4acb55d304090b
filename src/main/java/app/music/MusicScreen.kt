package app.music

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.OverlayComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.createOverlay
import app.bottomsheet.rememberViewModel
import app.repo.PostComposables
import app.vip.createVipSheet
import com.dalriza.sanatan.data.MusicPageExtra

/**
 * Music home screen with a VIP sheet, a retry slot, a side overlay and a top bar.
 */
class MusicScreen(
    state: ScreenState,
    user: UserContext,
    val musicPage: MusicPageExtra
) : UserScreen(state, user) {

    // -------------------------------------------------
    // Factory
    // -------------------------------------------------
    companion object {
        @Composable
        fun show(user: UserContext) {
            val state = rememberViewModel("MusicScreen")

            // Without the "music_page" post, or its music page extra, nothing is drawn here.
            val post = PostComposables.rememberUserPost(user.user, "music_page") ?: return
            val extra = post.musicPageExtra() ?: return

            // Not remembered, so every recomposition of show builds a new MusicScreen, unlike
            // MusicPlayerSection.
            val screen = MusicScreen(
                state = state,
                user = user,
                musicPage = extra
            )

            screen.Content()
        }
    }

    // -------------------------------------------------
    // Footer items (VIP banner / sheet)
    // -------------------------------------------------
    override val footerItems: List<BottomSheetComponent>
        get() = listOf(
            this.createVipSheet("music", 4)
        )

    /**
     * The bottom slot holds only the retry button.
     */
    override val bottomItems: List<SheetSlot>
        get() = listOf(
            SheetSlot(
                content = {
                    RetryButton(screen = this@MusicScreen)
                }
            )
        )

    /**
     * The side overlay is created under the "musicOverlay" name.
     */
    override val sideItems: List<OverlayComponent>
    get() = listOf(
        this.createOverlay("musicOverlay")
    )

    // -------------------------------------------------
    // Overlay items (top bar)
    // -------------------------------------------------
    override val overlayItems: List<TopBarComponent>
        get() = listOf(
            this.createTopBar()
        )

}
