/*
 * Renders one of two bottom-sheet bodies, chosen by the flag. Flag 0 builds share text from the
 * viewer's course title and the active video's id and shows it in ShareContent in the user's
 * language. Any other value shows the VIP plan chooser. When no video is active, flag 0 draws
 * nothing.
 */
package app.gyan.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.minelia.ShareContent
import app.bottomsheet.BottomSheetScope
import app.bottomsheet.UserScreen
import app.vip.VipPlanComponent
import app.vip.ChoosePlan

class ShareSheetContent(val owner: UserScreen, val _flag: Int) {
    @Composable
    public operator fun invoke(bsc: BottomSheetScope) {
        when (this._flag) {
            0 -> {
                val screen = owner as PortraitViewerScreen
                val video = screen.activeVideo.value
                if (video != null) {
                    val text = "Listen now on Demo App\n\n${screen.post.dname()}\n\n https://share.example/gp/${video._id}"
                    val lang = screen.userContext.user.lang
                    // Both callbacks are remembered, keyed on the screen and the video, so
                    // recompositions reuse them until either key changes.
                    ShareContent(
                        lang = lang,
                        text = text,
                        null,
                        onShare = remember(screen, video) { { screen.shareVideo(video) } },
                        clear = remember(screen) { { screen.closeSheet() } }
                    )
                }
            }
            else -> {
                (owner as VipPlanComponent).ChoosePlan()
            }
        }
    }

}
