/*
 * Draws a 160dp-high book card that shows the post's viewer. When premium is enabled and the user
 * isn't premium, a gradient overlay with a white-tinted 40dp image covers the card. The same lock
 * flag goes to GodBookClickAction.
 */
package app.wallpaper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dfile.viewer.viewDfile as DfileViewer
import app.dfile.viewer.ViewerContext
import app.ui.screens.AppColors
import app.database.ColorPalette
import app.database.GradientBrushes
import app.database.throttledClickable as clickableItem
import com.dalriza.sanatan.data.Post

internal class PostListItem(private val posts: List<Post>, private val screen: GodProfileScreen) {
    @Composable
    operator fun invoke(index: Int) {
        val post = posts[index]

        // Unlike PostGridItem, this ignores the index, so every card in the row is locked or none
        // is.
        val isPremiumLocked =
            screen.godPageExtra.premium_enabled &&
                !screen.userContext.user.isPremium()

        // The height is fixed, so the width follows the aspect ratio: 160 × 0.6666667 gives about
        // 106.7dp for mtype 1001, and every other mtype gives a 160dp square.
        Box(
            modifier =
                Modifier
                    .height(160.dp)
                    // posts of type 1001 use a 2:3 aspect ratio
                    .aspectRatio(if (post.mtype == 1001) 0.6666667f else 1.0f)
                    .clickableItem(
                        remember(post, isPremiumLocked, screen) {
                            GodBookClickAction(post, isPremiumLocked, screen)
                        },
                    ),
        ) {
            DfileViewer(
                ViewerContext.rememberSmallViewerContext(post),
            )

            // The overlay is drawn after the viewer, so it covers the whole card.
            if (isPremiumLocked) {
                Box(
                    modifier = Modifier.fillMaxSize().background(GradientBrushes.errorGradient),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(2131231109),
                        contentDescription = "",
                        modifier = Modifier.size(40.dp),
                        colorFilter = ColorFilter.tint(ColorPalette.Basics.white),
                    )
                }
            }
        }
    }
}
