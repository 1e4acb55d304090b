/*
 * Draws the home page header: a top row with the user's profile picture, badge and two action
 * icons, followed by a horizontal list of sections. TitleScreen looks up the user's post for
 * "home_page" and reads its homePageExtra, and each top_apps entry becomes one renderSection call
 * inside a LazyRow. Both functions are extensions on HomeContext, so userContext and the receiver
 * handed to renderSection and the click handlers come from it.
 */
package app.feed.action

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.home.HomeContext
import app.minelia.ProfilePicSimple
import app.minelia.UserBadges.showUserBadge
import app.repo.PostRepository.PostComposables
import app.sections.renderSection
import app.database.throttledClickable
import app.ui.screens.SearchIcon
import app.ui.screens.SecondaryActionButton
import com.dalriza.sanatan.R

@Composable
fun HomeContext.TitleScreen() {
    val listState = rememberLazyListState()
    // The post can be null, and so can its homePageExtra; either case leaves extra null.
    val post = PostComposables.rememberUserPost(userContext.user, "home_page")
    val extra = post?.homePageExtra()

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        TopSearchRow()
        Spacer(Modifier.size(16.dp))
        // With no extra, this returns early, so only the search row and its 16dp spacer are shown.
        if (extra == null) return
        LazyRow(Modifier.fillMaxWidth(), state = listState) {
            // A null top_apps map gives an empty list, and the row then shows no sections.
            val list = extra.top_apps?.entries?.toList().orEmpty()
            items(list) { entry ->
                val topApps = extra.top_apps ?: emptyMap()
                renderSection(this@TitleScreen, entry, topApps)
                Spacer(Modifier.size(8.dp))
            }
        }
    }
}

@Composable
fun HomeContext.TopSearchRow() {
    Row(
        Modifier.height(64.dp).fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping anywhere in the profile picture and badge area calls PrintScreenButton with this
        // HomeContext.
        Box(
            Modifier.fillMaxHeight().throttledClickable { PrintScreenButton(this@TopSearchRow) },
            contentAlignment = Alignment.Center
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                val user = userContext.user
                // The 50 percent corner radius makes the border a circle, matching the CircleShape
                // clip, and its colour follows the user's level.
                Box(Modifier.size(56.dp).clip(CircleShape).border(2.dp, user.getLevel().borderColor, RoundedCornerShape(50))) {
                    ProfilePicSimple(user)
                }
                Spacer(Modifier.width(8.dp))
                Box(Modifier.height(24.dp)) {
                    showUserBadge(user)
                }
            }
        }

        // This weighted spacer takes all the leftover width, which pushes the two icons to the
        // row's end.
        Spacer(Modifier.weight(1f))

        SearchIcon(SecondaryActionButton(R.drawable.search_line, { PrintScreenButton(this@TopSearchRow) }))
        // Unlike the icon above, this one calls SwitchProfileScreen.
        SearchIcon(SecondaryActionButton(R.drawable.sharened, { SwitchProfileScreen(this@TopSearchRow) }))
    }
}
