/*
 * Composable overlay that shows the post whose id is held in the view model's draftText. The id is
 * looked up through PostRepo as observable data. Once a post arrives, the overlay fills the screen
 * with a white background, the post's file viewer sized by its aspect ratio, and a close button.
 * Closing by button or back press sets draftText to null, which hides the overlay.
 */
package app.profile

import app.repo.PostRepo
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
import app.dfile.viewer.ViewerContext.ViewerContextFactory
import app.ui.screens.SearchIcon
import app.ui.screens.SecondaryActionButton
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
    operator fun invoke() {

        val text by viewModel.draftText
        // The lookup is rebuilt only when text changes. A null draft looks up an empty id.
        val fetcherCreator = remember(text) { PostRepo.getPostById(text ?: "") }
        val post by fetcherCreator.observeAsState()

        // Nothing is drawn, and back presses are not intercepted, until the lookup yields a
        // non-null post.
        post?.let {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.Basics.white),
                contentAlignment = Alignment.Center
            ) {

                // Width fills the screen and height follows the aspect. With no file or aspect,
                // 1.0 gives a square box, and an aspect of 2.0 makes the height half the width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio((it.dfile?.aspect ?: 1.0).toFloat())
                ) {
                    val context = ViewerContextFactory.rememberFullViewerContext(it, false)
                    viewDfile(context)
                }

                // Close button in the top corner
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    contentAlignment = Alignment.TopEnd
                ) {
                    SearchIcon(
                        SecondaryActionButton(2131230896) { viewModel.draftText.value = null }
                    )
                }
            }

            BackHandler(enabled = true) { viewModel.draftText.value = null }
        }
    }
}
