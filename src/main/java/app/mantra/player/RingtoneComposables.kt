/*
 * Shows the user's posts as a horizontal row of tappable cards for picking a ringtone. Tapping a
 * card stores its post id in the screen state's text and switches the sheet to RINGTONE_SET. The
 * list comes from a LiveData query observed as Compose state, so the row redraws as rows arrive.
 */
package app.mantra.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.clickable
import app.database.ColorPalette
import app.ui.screens.DText
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.PostWithScore
import app.repo.PostRepo
import app.ui.screens.AppColors

@Composable
fun RingtoneState.ProductPicker() {
    // Posts are filtered by the user's language and the two fixed values passed; the initial
    // emptyList keeps the row blank until the LiveData first emits.
    val postWithUserScoreList: State<List<PostWithScore>> =
        PostRepo.postDao.getPostsWithScores(userContext.user.lang, listOf(13001, 231))
            .observeAsState(initial = emptyList())

    LazyRow(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each PostWithScore becomes one card; an empty list draws no cards.
        items(postWithUserScoreList.value) { postWithScore ->
            PostItem(postWithScore)
        }
    }
}

@Composable
fun RingtoneState.PostItem(
    post: PostWithScore
) {
    // If dname returns null, the card shows an empty label.
    val productName = (post.post.dname() ?: "")
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, ColorPalette.Basics.outline, RoundedCornerShape(16.dp))
            .clickable {
                // Tapping records the id in text, which the RINGTONE_SET sheet shows.
                text = post.post._id
                setDisplayMode(RingtoneState.RINGTONE_SET)
            }
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is the same drawable on every card, tinted with the palette's steel colour.
            Image(
                painter = painterResource(id = R.drawable.ic_new_saral_arti_icon),
                contentDescription = "",
                modifier = Modifier
                    .size(18.dp),
                colorFilter = ColorFilter.tint(ColorPalette.Basics.steel)
            )

            Spacer(modifier = Modifier.size(8.dp))
            DText(productName, AppColors.itemLabel)
        }
    }
}
