/*
 * Renders one ad as a clickable card: a tinted header with an "AD" tag, the ad's title, text and
 * creation date, and, when the ad names a post, a thumbnail of that post. Below the header, a
 * fixed-height row shows the ad's state, daily budget and type. The thumbnail observes the post
 * through PostRepo LiveData, builds a ViewerContext for it and passes that to viewDfile. A
 * LaunchedEffect logs each observed post together with the ad.
 */
package ads.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.database.throttledClickable
import app.dfile.viewer.ThumbnailSize
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.util.Base64Utils
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.SanatanAds

@Composable
fun AdItem(onAdClick: () -> Unit, ad: SanatanAds) {

    // The click handler is on the outer column, so a tap on the header, the thumbnail or the
    // bottom row all reach onAdClick through throttledClickable.
    Column(modifier = Modifier.fillMaxWidth().throttledClickable { onAdClick() }) {

        Box(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(ColorPalette.Tones.paleBlue).padding(12.dp)
        ) {

            // This tag is declared before the Row, so the Box draws it beneath the Row. It is
            // pinned to the top-end corner inside the header's 12 dp padding.
            Box(
                modifier = Modifier.align(Alignment.TopEnd)
                    .background(ColorPalette.Tones.aqua, RoundedCornerShape(bottomStart = 6.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                DText("AD", AppColors.labelMedium, color = ColorPalette.Basics.white)
            }

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1 lets the text column take whatever width the 80 dp thumbnail and its
                // spacer leave.
                Column(modifier = Modifier.weight(1f)) {
                    DText(
                        ad.title ?: "",
                        AppColors.titleSmall
                    )
                    DText(
                        ad.text ?: "",
                        AppColors.body,
                        color = ColorPalette.Basics.graphite
                    )
                    DText(
                        Base64Utils.formatTimestamp(isDate = true, (ad.created_at?.toLong() ?: 0) * 1000),
                        AppColors.caption,
                        color = ColorPalette.Basics.silver
                    )
                }

                // With an empty post id, neither the spacer nor the thumbnail is composed, so the
                // text column fills the row.
                if(ad.post_id.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(12.dp))
                    Box(modifier = Modifier.size(80.dp).clip(RoundedCornerShape(6.dp))
                        .background(ColorPalette.Basics.frost)
                    ) {
                        // The LiveData lookup runs again only for another post id, e.g. when a
                        // reloaded list puts another ad in this row.
                        val postLive = remember(ad.post_id) { PostRepo.getPostById(ad.post_id) }
                        // Until the LiveData emits, the placeholder Post.DUMMY_POST is shown. A
                        // null emission draws no thumbnail but still restarts the effect below.
                        val post by postLive.observeAsState(Post.DUMMY_POST)
                        post?.let { post ->
                            val viewerContext = remember(post.rememberId) { ViewerContext(post).also {
                                it.size = ThumbnailSize.MEDIUM
                            } }
                            viewDfile(viewerContext)
                        }
                        // Restarts whenever the observed post changes; loads the advertised post
                        // when the repo has none (PostIdLogger).
                        LaunchedEffect(post) {
                            PostIdLogger(post, ad).log()
                        }
                    }
                }
            }
        }


        // The fixed 96 dp height keeps every card's footer the same size whatever the badge and
        // values contain.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                DText(
                    "State",
                    AppColors.body
                )
                Spacer(modifier = Modifier.size(4.dp))
                // StatusBadge receives both the raw state and the AdStatus that fromState maps it
                // to.
                StatusBadge(ad.state, AdStatus.fromState(ad.state))
            }
            // daily_budget is shown as plain string interpolation after the currency sign, with no
            // rounding or number formatting.
            showLabeledValue("Budget", "\u20b9 ${ad.daily_budget}")
            showLabeledValue("Type", ad.atype)
        }
    }
}
