/*
 * Draws one row of a mantra list as an extension on UserScreen: a position number, the post's
 * display name and subtitle, and a play or pause icon. Tapping the row hands navigation to the
 * player route, built from the list id and the post id, to requirePremium, and then logs an
 * analytics event. The icon compares this post with the player view model's current post, so it
 * shows the playback state read at composition time.
 */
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
import app.analytics.Analytics
import app.database.ColorPalette
import app.database.throttledClickable as clickable
import com.dalriza.sanatan.R
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.SelectableItem
import app.ui.screens.SearchIcon
import app.ui.screens.defaultIcon
import com.dalriza.sanatan.data.Post

/**
 * index is printed exactly as given, so callers pass a 1-based position: MantraItemsLambda passes
 * the list index plus one, which makes item 0 show as "1.".
 */
@Composable
internal fun UserScreen.renderItem(
    index: Int,
    postV2: Post,
    postId: String
) {
    // The click handler is remembered with the screen, post and list id as keys, so the same
    // instance is reused until one of them changes; clickable here is the throttled variant
    // imported under that name.
    Row(
        modifier = Modifier
            .clickable(
                remember(this, postV2, postId) {
                    // MantraClickAction variant 0 (an R8-merged lambda; its other variant needs
                    // app/profile): the player opens through the premium check, and the click is
                    // logged after that call either way.
                    {
                        // Route example: list id ALL_MANTRA and post id abc give
                        // mantra/player/ALL_MANTRA/abc.
                        requirePremium { UserScreen.navigateToScreen(this, "mantra/player/$postId/${postV2._id}") }
                        Analytics.instance.logEvent("MANTRA_CLICKED", mapOf("_id" to postV2._id, "name" to postV2.name()))
                    }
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
                conf = AppColors.body
            )
        }

        // ---- Text column ----
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            DText(
                text = postV2.dname(),
                conf = AppColors.body,
                maxLines = 1
            )


            // When there is no mantra extra or no sub_text, the row still draws this line, with
            // empty text.
            DText(
                text = postV2.mantraExtra()?.sub_text ?: "",
                conf = AppColors.subtitle,
                color = ColorPalette.Basics.silver,
                maxLines = 1
                )

        }

        // The weighted spacer takes all leftover width, so the icon sits at the end of the row
        // even though the row's arrangement is centered.
        Spacer(modifier = Modifier.weight(1f))

        // ---- Icon column ----
        val isPlaying = MantraPlayerViewModel.instance.currentPost.value?._id == postV2._id
        // Only the row whose _id matches the current post shows the pause icon; when nothing is
        // current, every row shows the play triangle.
        SearchIcon(
            SelectableItem(
                if (isPlaying)
                    R.drawable.ic_pause_triangle
                else
                    R.drawable.ic_triangle,
                onClick = defaultIcon
            )
        )

    }
}
