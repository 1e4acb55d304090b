/*
 * Draws a 160dp rounded temple tile. The tile stacks the post's viewer, a full-size overlay, and
 * the post's display name and mandirExtra place. Which overlay is used depends on isPremiumLocked.
 * The same flag goes to GodMantraClickAction, so the tap handler knows whether the tile is locked.
 */
package app.wallpaper

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.dfile.viewer.viewDfile as DfileViewer
import app.dfile.viewer.ViewerContext
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.database.ColorPalette
import app.database.GradientBrushes
import app.database.throttledClickable as clickableItem
import app.ui.theme.withAlpha
import com.dalriza.sanatan.data.Post

internal class PostGridItem(private val posts: List<Post>, private val screen: GodProfileScreen) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must be within posts, or the list lookup throws.
        val post = posts[index]

        // the first item stays unlocked even when premium is enabled
        val isPremiumLocked =
            index > 0 && screen.godPageExtra.premium_enabled &&
                !screen.userContext.user.isPremium()

        // The click handler is remembered per post, lock state and screen, so it is rebuilt when
        // the user's premium state changes the lock.
        Box(
            modifier =
                Modifier
                    .size(160.dp)
                    .clickableItem(
                        remember(post, isPremiumLocked, screen) {
                            GodMantraClickAction(post, isPremiumLocked, screen)
                        },
                    )
                    .clip(RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Drawn first, so both overlays below paint on top of the post's image.
            DfileViewer(
                ViewerContext.rememberSmallViewerContext(post),
            )

            // A locked tile has a black overlay at 0.7 alpha, the name and place, and a 32dp
            // image; an unlocked tile has the gradient overlay with the name and place only.
            if (isPremiumLocked) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        modifier =
                            Modifier.fillMaxSize().background(withAlpha(0.7f, ColorPalette.Basics.black), RectangleShape),
                    )
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        DText(post.dname(), AppColors.title, color = ColorPalette.Basics.white, maxLines = 2)
                        val extra = post.mandirExtra()
                        // When mandirExtra is null, the place line is drawn with an empty string,
                        // so the tile still shows the name.
                        DText(extra?.place ?: "", AppColors.subtitle, color = ColorPalette.Basics.white, maxLines = 1)
                        Image(
                            painter = painterResource(2131231110),
                            contentDescription = "",
                            modifier = Modifier.size(32.dp),
                        )
                    }
                }
            } else {
                Box(
                    modifier = Modifier.fillMaxSize().background(GradientBrushes.errorGradient),
                )
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    DText(post.dname(), AppColors.title, color = ColorPalette.Basics.white, maxLines = 2)
                    val extra = post.mandirExtra()
                    DText(extra?.place ?: "", AppColors.subtitle, color = ColorPalette.Basics.white, maxLines = 1)
                }
            }
        }
    }
}
