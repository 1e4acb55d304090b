/*
 * Builds the mandir list UI. MandirHeader loads the posts whose ids are stored space-separated in
 * the screen post's extra field, then lays them out in a lazy column with one MandirItemsBlock
 * each. MandirRow shows a thumbnail, the name and the place, followed by either a lock badge or an
 * action button. A tap logs the click, then opens the premium sheet for locked rows or navigates
 * to the mandir detail route. TrackMandirView draws the post's media in a rounded 48dp box.
 */
package app.mandir

import app.database.ColorPalette
import app.database.throttledClickable as clickable
import app.vip.vipBottomSheet
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Post

@Composable
fun MandirHeader(screen: MandirListScreen) {
    // Remembered, so the repository query is built once for this header; until it emits, the list
    // is empty and no rows appear. For extra "12 34" the ids requested are "12" and "34".
    val son = remember { PostRepo.shared.getPostsByIds(screen.post.extra.split(" ")) }
        .observeAsState(emptyList())

    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        items(son.value.size) { index ->
            MandirItemsBlock(screen, son, index)
        }
    }
}

@Composable
fun MandirRow(screen: MandirListScreen, post: Post, isLocked: Boolean) {
    // Parsed once per post; when it is null, the place line shows empty text.
    val mixedData = remember(post) { post.mandirExtra() }
    Row(
        verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .padding(vertical = 8.dp)
            .clickable {
                // The click is logged on every tap, locked or not, before the row decides what to
                // open; taps go through the throttled clickable.
                MandirClickEvent(post, screen)
                if (isLocked) screen.setDisplayMode(vipBottomSheet) else screen.navigate("mandir/" + post._id) {}

            }
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.alpha(if (isLocked) 0.3f else 1f).weight(1f)
        ) {
            TrackMandirView(screen, post)

            Spacer(Modifier.size(8.dp))

            Column {
                DText(
                    post.dname(),
                    AppColors.title,
                    maxLines = 1
                )

                DText(
                    mixedData?.place ?: "",
                    AppColors.subtitle,
                    color = ColorPalette.Basics.muted,
                    maxLines = 1
                )
            }
        }

        Spacer(Modifier.size(16.dp))

        // Locked rows show a lock icon and label, and unlocked rows show a navy pill with the list
        // page's button title.
        if (isLocked) {
            Image(painterResource(R.drawable.mypostlock), "", modifier = Modifier.size(32.dp))
            Spacer(Modifier.size(4.dp))
            DText("Locked", AppColors.label)
        } else Box(
            modifier = Modifier.background(ColorPalette.Tones.navy, CircleShape)
                .padding(16.dp, 4.dp)
        ) {
            DText(
                screen.mandirListPage.button_title,
                AppColors.label,
                color = ColorPalette.Basics.white
            )
        }
    }
}

@Composable
fun TrackMandirView(screen: MandirListScreen, post: Post) {
    // Keyed on rememberId, so a new viewer is built only when that key changes; expanded is set
    // before viewDfile first uses it.
    val viewer = remember(post.rememberId) {
        ViewerContext(post).apply {
            expanded = true
        }
    }
    val size = 48.dp
    Box(
        modifier = Modifier.padding(horizontal = 8.dp).size(size)
            .clip(RoundedCornerShape(8.dp))
    ) {
        viewDfile(viewer)
    }
}
