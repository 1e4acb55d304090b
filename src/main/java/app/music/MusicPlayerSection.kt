/*
 * Builds the music player screen for one music id and title. The show factory gets the
 * "MusicPlayer" screen state and the user's "music_page" post. It draws nothing until that post
 * and its music page extra are present, then keeps one MusicPlayerSection per set of inputs and
 * composes it. The overrides fill the UserScreen slots: a Background header, a share sheet footer
 * drawn by ShareSheetContent2, the Main playback body, and the top bar.
 */
package app.music

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.minelia.logTag as shareSheetType
import app.repo.PostRepository.PostComposables
import com.dalriza.sanatan.data.MusicPageExtra

/**
 * musicId is read by ShareSheetContent2 when it builds the share link, together with the current
 * post's id.
 */
class MusicPlayerSection(
    state: ScreenState,
    user: UserContext,
    val musicId: String,
    val title: String,
    val extra: MusicPageExtra
) : UserScreen(state, user) {

    // -------------------------------------------------
    // Factory
    // -------------------------------------------------
    companion object MusicPlayerSectionFactory {
        @Composable
        fun show(
            user: UserContext,
            musicId: String,
            title: String
        ) {
            val state = rememberViewModel("MusicPlayer")

            // Both lookups return early, so while the post is missing or has no music page extra
            // the composable emits nothing; musicId and title play no part in which post is read.
            val post = PostComposables.rememberUserPost(user.user, "music_page") ?: return
            val extra = post.musicPageExtra() ?: return

            // Keyed on user.user, musicId, title and extra, so a change to any of them builds a
            // new screen instance.
            val screen = remember(user.user, musicId, title, extra) {
                MusicPlayerSection(state, user, musicId, title, extra)
            }

            // Composed on every call, whether or not a new instance was built above.
            screen.Content()
        }
    }

    // -------------------------------------------------
    // Header items (background)
    // -------------------------------------------------
    override fun getHeaderItems(): List<BackgroundComponent> =
        listOf(
            BackgroundComponent(
                content = {
                    Background(screen = this@MusicPlayerSection)
                }
            )
        )

    // -------------------------------------------------
    // Footer items (share sheet)
    // -------------------------------------------------
    override fun getFooterItems(): List<BottomSheetComponent> =
        listOf(
            BottomSheetComponent(
                type = shareSheetType,
                content = { ShareSheetContent2(screen = this@MusicPlayerSection)(this) }
            )
        )

    // -------------------------------------------------
    // Bottom items (main playback UI)
    // -------------------------------------------------
    override fun getBottomItems(): List<SheetSlot> =
        listOf(
            SheetSlot(
                content = { Main(screen = this@MusicPlayerSection) }
            )
        )

    // -------------------------------------------------
    // Overlay items (top bar)
    // -------------------------------------------------
    override fun getOverlayItems(): List<TopBarComponent> =
        listOf(
            this.createTopBar()
        )


}
