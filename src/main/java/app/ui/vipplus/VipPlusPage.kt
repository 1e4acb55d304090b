/*
 * Shows a tappable upsell card for users who are not elite, built from the extra data of a post
 * remembered for the current user. The card's text comes from the extra's title and pay text. A
 * tap on the card or on its icon button runs a SupportAction built from this screen. Nothing is
 * drawn while the post or its extra is missing.
 */
package app.ui.vipplus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.SupportAction
import app.bottomsheet.UserScreen
import app.database.GradientBrushes
import app.database.throttledClickable
import app.repo.PostRepository
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText

@Composable
fun UserScreen.VipPlusSection() {
    val repo = PostRepository.PostComposables
    val context = userContext
    // The post id names this page's post.
    val post = repo.rememberUserPost(
        user = context.user,
        postId = "vip_plus_page"
    )
    // The safe call yields null while no post is available, as well as when the post has no extra.
    val extra = post?.vipPlusExtra()

    // Hidden for elite users and whenever the extra is null, so extra is non-null inside.
    if (!context.user.isElite() && extra != null) {
        // The whole card takes a throttled click. Its action is remembered per receiver, so
        // recomposition keeps the same instance.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .height(64.dp)
                .background(
                    GradientBrushes.disabledGradient,
                    RoundedCornerShape(16.dp)
                ).throttledClickable(remember(this@VipPlusSection) { SupportAction(this@VipPlusSection, 1) }),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 gives the title all the width that the button leaves.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    DText(
                        text = extra.title,
                        conf = AppColors.title
                    )
                }
                // The button gets its own remembered SupportAction with the same arguments as the
                // card's.
                AdSkipButton(
                    text = extra.pay_text,
                    style = ButtonStyle.ICON,
                    onClick = remember(this@VipPlusSection) {
                        SupportAction(this@VipPlusSection, 1)
                    }
                )
            }
        }
    }
}
