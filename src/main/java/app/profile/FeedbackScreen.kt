package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.astro.MultiAction
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.NavRoute
import app.bottomsheet.OverlayComponent
import app.bottomsheet.QueryMapper
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.gyan.viewer.FaqSheetContent
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.MicIconContext
import app.ui.screens.SearchIcon
import app.repo.PostRepo
import app.database.ColorPalette
import app.database.clickable
import com.dalriza.sanatan.data.FeedBackExtra

/**
 * Screen holding the feedback form and FAQ sheets; feedBackExtra supplies the label shown at the
 * right of the top bar.
 */
class FeedbackScreen(
    coroutineContext: ScreenState,
    userContext: UserContext,
    val feedBackExtra: FeedBackExtra
) : UserScreen(coroutineContext, userContext) {
    var feedbackText: String? by mutableStateOf(null)
    var isSubmitting by mutableStateOf(true)

    override fun getTopMenuItems(): List<TopBarComponent> = listOf(
        TopBarComponent {
            Row(Modifier.fillMaxWidth().height(64.dp)) {
                SearchIcon(MicIconContext(QueryMapper(3, this@FeedbackScreen)))
                // The weighted empty box pushes the label to the end of the row.
                Box(Modifier.weight(1f))
                // fillMaxHeight makes the whole 64dp bar height tappable around the label.
                Box(
                    Modifier.fillMaxHeight().clickable(MultiAction(4, this@FeedbackScreen)),
                    contentAlignment = Alignment.Center
                ) {
                    DText(
                        text = feedBackExtra.about_app,
                        color = AppColors.m,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        textDimension = ColorPalette.Tones.navy
                    )
                }
            }
        }
    )

    override fun getDrawerItems(): List<OverlayComponent> = listOf(
        OverlayComponent(videoOverlayId) { PostOverlayContent(this@FeedbackScreen) }
    )

    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        BottomSheetComponent(
            id = feedbackBottomId,
            content = { FeedbackForm(this@FeedbackScreen) }
        ),
        BottomSheetComponent(
            id = supportDefaultsId,
            content = { FaqSheetContent(this@FeedbackScreen, 1) }
        )
    )

    override fun getBottomItems(): List<SheetSlot> = listOf(
        SheetSlot(
            content = {
                Column(Modifier.fillMaxSize().padding(16.dp)) {
                    // Equal weights split the column height evenly between the language button and
                    // the ticket list.
                    Box(Modifier.fillMaxWidth().weight(1f)) { LanguageButton(this@FeedbackScreen) }
                    Box(Modifier.fillMaxWidth().weight(1f)) { TicketsList(this@FeedbackScreen) }
                }
            }
        )
    )

    companion object {
        private val feedbackBottomId = BottomSheetComponentType("FEEDBACK_BOTTOM")
        private val supportDefaultsId = BottomSheetComponentType("SUPPORT_DEFAULTS")
        private val videoOverlayId = NavRoute("VIDEO_OVERLAY")

        @Composable
        fun Content(userContext: UserContext) {
            val screen = rememberViewModel("FeedBackScreen")
            // Remembered so the live post is requested once, using the user's language at first
            // composition; a later language change does not refetch it.
            val postLive = remember { PostRepo.shared.getPostLive(userContext.user.lang, "feedback_page") }
            // Nothing is composed until the post has loaded, and nothing at all if it carries no
            // feedback extra.
            val post = observeState(postLive).value ?: return
            val feedbackExtra = post.feedBackExtra() ?: return
            // Built once with the first feedback extra; later posts from postLive do not rebuild
            // the screen.
            val feedbackScreen = remember {
                FeedbackScreen(screen, userContext, feedbackExtra)
            }
            feedbackScreen.Content()
        }
    }
}
