/*
 * Draws one 135 by 240dp wallpaper card over a gradient background. A click logs the event and
 * opens the wallpaper route through WallpaperClickAction. Inside the box, the card loads the full
 * post by id and passes it to the viewer once loaded.
 */
package app.wallpaper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dfile.viewer.viewDfile as DfileViewer
import app.dfile.viewer.ViewerContext
import app.repo.PostRepo
import app.database.GradientBrushes
import app.database.throttledClickable as clickableItem
import com.dalriza.sanatan.data.Post

internal class PostCardItem(
    private val screen: GodProfileScreen,
    private val post: Post,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier =
                Modifier
                    .height(240.dp)
                    .width(135.dp)
                    .clickableItem(
                        remember(post, screen) {
                            // Remembered per post and screen and built from the constructor's
                            // post, not from the reloaded one below.
                            WallpaperClickAction(screen, post)
                        },
                    )
                    .background(GradientBrushes.errorGradient),
        ) {
            // Looked up again when another post lands in the same slot.
            val fullPost by remember(post._id) { PostRepo.shared.getPostById(post._id) }.observeAsState(null)
            // Shadows the constructor's post inside the box. While the lookup is still null,
            // nothing is drawn over the gradient.
            val post = remember(fullPost) { fullPost }
            if (post != null) {
                DfileViewer(
                    ViewerContext.rememberSmallViewerContext(post),
                )
            }
        }
    }
}
