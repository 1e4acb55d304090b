package app.mantra.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.UserScreen
import app.database.ThemeColor
import app.database.clickable
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.ScreenMode
import app.ui.screens.SearchIcon
import app.ui.screens.defaultIcon
import com.dalriza.sanatan.data.Post

/**
 * Renders one mantra row. The index arrives already one-based.
 */
@Composable
internal fun UserScreen.renderItem(
    index: Int,
    postV2: Post,
    postId: String
) {
    Row(
        modifier = Modifier
            .clickable(
                remember(this, postV2, postId) {
                    MantraClickAction(
                        this,
                        postV2,
                        postId,
                        0
                    )
                }
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // ---- # Number column ----
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.TopStart
        ) {
            DText(
                text = "$index.",
                color = AppColors.primaryBlack
            )
        }

        // ---- Text column ----
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Name and subtitle are each held to a single line so rows do not wrap.
            DText(
                text = postV2.dname(),
                color = AppColors.grey,
                maxLines = 1
            )


            // Empty when the post has no mantra extra or that extra has no sub_text.
            DText(
                text = postV2.mantraExtra()?.sub_text ?: "",
                color = AppColors.silver,
                textColor = ThemeColor.subtitle,
                maxLines = 1
                )

        }

        // The weighted spacer pushes the play icon to the right end of the row.
        Spacer(modifier = Modifier.weight(1f))

        // ---- Icon column ----
        val isPlaying = MantraPlayerViewModel.instance.currentPost.value?._id == postV2._id
        SearchIcon(
            ScreenMode(
                if (isPlaying)
                    app.R.drawable.ic_pause_triangle
                else
                    app.R.drawable.ic_triangle,
                defaultIcon
            )
        )

    }
}
