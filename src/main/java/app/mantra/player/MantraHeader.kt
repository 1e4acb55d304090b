/*
 * Shows a bottom mini bar for the post that the shared MantraPlayerViewModel holds as current, but
 * only while its isStopped flag is set and the post has loaded from PostRepo. The current post's
 * id drives a remembered repository lookup, and the loaded post supplies the title, the mantra sub
 * text and the download control. The bar floats 64dp above the navigation bar, over a clipped
 * background image, and ends with a close icon. CloseButton wraps the shared SearchIcon component
 * with the close drawable.
 */
package app.mantra.player

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.dfile.viewer.DownloadStatus
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.SearchIcon
import app.ui.screens.SelectableItem
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.User

@Composable
fun MantraHeader(user: User) {
    // Read on each composition, so a change of current post gives a new id and with it a new
    // lookup below.
    val current = MantraPlayerViewModel.instance.currentPost.value
    // With no current post the id falls back to an empty string.
    val postId = current?._id ?: ""
    // remember keyed on postId keeps one LiveData per id across recompositions. observeAsState
    // yields null until the first value arrives, so the bar stays hidden while loading.
    val item = remember(postId) { PostRepo.shared.getPostById(postId) }.observeAsState().value
    // AdDismissListener sets isStopped when the full view is left while playing. The bar also
    // waits for the post to load.
    if (MantraPlayerViewModel.instance.isStopped.value && item != null) {
        // Fills the available area and bottom-aligns its child, which places the 72dp bar 64dp
        // above the navigation bar inset.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(bottom = 64.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The clip rounds the background image's corners. With FillWidth the image may be
            // taller than 72dp, and the clip crops it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .height(72.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // Box children stack in order, so the background is drawn first and the text row
                // sits on top.
                Box(modifier = Modifier.fillMaxSize()) {
                    Image(
                        painter = painterResource(R.drawable.mantra_background),
                        contentDescription = "MantraBackground",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillWidth
                    )
                }
                Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // weight(1f) gives the text column whatever width the download and close
                    // controls leave, so they stay visible however long the title is.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        // item is non-null here because the enclosing if checks it, so dname()
                        // needs no safe call.
                        DText(
                            text = item.dname(),
                            conf = AppColors.title,
                            color = ColorPalette.Basics.white,
                            maxLines = 1
                        )
                        // Falls back to an empty string when the post has no mantra extra or its
                        // sub_text is null.
                        DText(
                            text = item.mantraExtra()?.sub_text ?: "",
                            conf = AppColors.subtitle,
                            color = ColorPalette.Basics.white,
                            maxLines = 1
                        )
                    }
                    // Centres the download control and the close icon vertically against each
                    // other.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Download button on the right
                        DownloadStatus(item, user)
                        CloseButton()
                    }
                }
            }
        }
    }
}

/**
 * Draws the close drawable at size 24 through the shared SearchIcon and SelectableItem components.
 */
@Composable
fun CloseButton() {
    SearchIcon(SelectableItem(R.drawable.ic_close, size = 24f) {})
}
