/*
 * Draws one "section" tile: a clickable 140dp rounded square that shows the scored post itself. A
 * tap runs a MusicSectionClickAction, which logs the click and opens that section.
 */
package app.music

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.dfile.viewer.ViewerContext
import app.dfile.viewer.viewDfile
import com.dalriza.sanatan.data.PostWithScore

/* -------------------------------------------------
 * Items Content
 * ------------------------------------------------- */
class MusicSectionItemsContent(
    private val scores: List<PostWithScore>,
    private val screen: MusicScreen
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        val score = scores[index]

        // Keyed on score and screen so the same action is reused until either changes.
        val clickAction = remember(score, screen) {
            MusicSectionClickAction(screen, score)
        }

        Box(
            modifier = Modifier
                .width(140.dp)
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp))
                .clickable(onClick = clickAction)
        ) {

            // The post itself is viewed here, with no cover lookup as in PostCard and
            // MusicSectionItem.
            viewDfile(
                viewerContext = ViewerContext.rememberFullViewerContext(score.post, false)
            )

        }

    }
}
