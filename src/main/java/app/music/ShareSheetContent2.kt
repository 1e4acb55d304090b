/*
 * Share sheet body for MusicPlayerSection's footer. It reads the current post from the
 * MantraPlayerViewModel instance and builds a message with the post's display name and a link
 * holding the screen's musicId and the post id. It passes that to ShareContent with the user's
 * language, a share callback through PostActionRepo and a clear callback that sets the display
 * mode to NONE.
 */
package app.music

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.BottomSheetScope
import app.repo.PostActionRepo
import app.minelia.ShareContent
import app.mantra.player.MantraPlayerViewModel

class ShareSheetContent2(
    private val screen: MusicPlayerSection
) {

    @Composable
    operator fun invoke(
        scope: BottomSheetScope
    ) {

        val viewModel =  MantraPlayerViewModel.instance

        // -------------------------------------------------
        // Current post
        // -------------------------------------------------
        val post = remember { viewModel.currentPost.value }

        // With no current post the sheet draws nothing.
        if (post == null) return


        // -------------------------------------------------
        // Share text
        // -------------------------------------------------
        val text = "Listen Now on Bhakti Player  ${post.dname()}\n\n https://share.bhaktiplayer.example/music/${screen.musicId}/${post._id}"

        // -------------------------------------------------
        // Content
        // -------------------------------------------------
        ShareContent(
            lang = screen.userContext.user.lang,
            text = text,
            onShare = remember(screen, post) {
                { PostActionRepo.instance.sharePost(screen.userContext.user, post) }
            },
            clear = remember(screen) {
                { screen.setDisplayMode(BottomSheetComponentType.NONE) }
            }
        )

    }
}
