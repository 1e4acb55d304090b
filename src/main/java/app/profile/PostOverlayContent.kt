package app.profile

import app.components.ActionIcon
import app.components.IconButtonData
import app.repo.PostRepo
import app.bottomsheet.OverlayScope
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dfile.viewer.ViewerContextFactory
import app.dfile.viewer.viewDfile
import app.database.ColorPalette

/**
 * PostOverlayContent
 *
 * Displays a full post preview.
 */
class PostOverlayContent(
    private val viewModel: FeedbackScreen
) {

    @Composable
    fun OverlayScope.invoke() {

        val text by viewModel.draftText
        // The fetch is rebuilt only when text changes. A null draft is fetched as an empty string.
        val fetcherCreator = remember(text) { PostRepo.fetchPostsFromText(text ?: "") }
        // post stays null until the LiveData emits, and nothing is drawn until then.
        val post by fetcherCreator.observeAsState()

        post?.let {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.Basics.white),
                contentAlignment = Alignment.Center
            ) {

                // Width fills the screen and height follows the post's aspect. For example, aspect
                // 2.0 at 400dp wide gives 200dp tall. Compose rejects values that are not
                // positive.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(it.aspect())
                ) {
                    val context = ViewerContextFactory.rememberFullViewerContext(
                        viewer = it,
                        isLocal = false
                    )
                    context.viewDfile()
                }

                // Close button in the top corner
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // Setting draftText to null re-keys the fetch above with an empty string.
                    ActionIcon(
                        IconButtonData(2131230896, 48.dp) { viewModel.draftText.value = null }
                    )
                }
            }

            BackHandler(enabled = false) { viewModel.draftText.value = null }
        }
    }
}
