/*
 * Builds the feedback and support page from the feedback extra of the "feedback_page" post.
 * Content loads that post in the user's language and draws nothing until both the post and its
 * extra exist, then keeps one FeedbackScreen. The screen supplies a top bar, a drawer overlay, two
 * bottom sheets and a body split between the form opener and the ticket list. Sheets open through
 * setDisplayMode with the companion ids, and the ticket list is keyed on the open sheet.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.network.ApiService
import app.network.ResponseMapper
import app.ui.screens.AdSkipButton
import app.ui.screens.DTextInput
import com.dalriza.sanatan.data.FAQItem
import com.dalriza.sanatan.data.SupportTicket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.NavRoute
import app.bottomsheet.OverlayComponent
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
import app.database.throttledClickable
import com.dalriza.sanatan.data.FeedBackExtra

/**
 * The feedback extra holds every text the page shows; the composables below read it from the
 * screen instead of taking it as a parameter.
 */
class FeedbackScreen(
    coroutineContext: ScreenState,
    userContext: UserContext,
    val feedBackExtra: FeedBackExtra
) : UserScreen(coroutineContext, userContext) {
    /** Id of the post the video overlay shows; null shows none. */
    val draftText = mutableStateOf<String?>(null)
    var isSubmitting by mutableStateOf(true)

    /**
     * One top bar: the icon's action calls goBack, and the label on the right opens the FAQ sheet.
     */
    override fun getOverlayItems(): List<TopBarComponent> = listOf(
        TopBarComponent {
            Row(Modifier.fillMaxWidth().height(64.dp)) {
                SearchIcon(MicIconContext { goBack() })
                // The weighted empty box takes the free width, which pushes the label to the right
                // end.
                Box(Modifier.weight(1f))
                // The full-height box around the label is the tap target, so the whole bar height
                // opens the FAQ sheet.
                Box(
                    Modifier.fillMaxHeight().throttledClickable { setDisplayMode(supportDefaultsId) },
                    contentAlignment = Alignment.Center
                ) {
                    DText(
                        text = feedBackExtra.about_app,
                        conf = AppColors.labelMedium,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = ColorPalette.Tones.navy
                    )
                }
            }
        }
    )

    /**
     * The drawer overlay under videoOverlayId builds a PostOverlayContent for this screen and
     * calls it at once.
     */
    override fun getDrawerItems(): List<OverlayComponent> = listOf(
        OverlayComponent(videoOverlayId) { PostOverlayContent(this@FeedbackScreen)() }
    )

    /**
     * These types are the ids passed to setDisplayMode: FEEDBACK_BOTTOM is opened by
     * LanguageButton, SUPPORT_DEFAULTS by the top bar label. The FAQ sheet object is built with 1
     * and then called with the sheet scope.
     */
    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        BottomSheetComponent(
            type = feedbackBottomId,
            content = { FeedbackForm(this@FeedbackScreen) }
        ),
        BottomSheetComponent(
            type = supportDefaultsId,
            content = { FaqSheetContent(this@FeedbackScreen, 1)(this) }
        )
    )

    /**
     * Both boxes weigh 1f, so the form opener and the ticket list each get half the height left
     * after padding.
     */
    override fun getBottomItems(): List<SheetSlot> = listOf(
        SheetSlot(
            content = {
                Column(Modifier.fillMaxSize().padding(16.dp)) {
                    Box(Modifier.fillMaxWidth().weight(1f)) { LanguageButton(this@FeedbackScreen) }
                    Box(Modifier.fillMaxWidth().weight(1f)) { TicketsList(this@FeedbackScreen) }
                }
            }
        )
    )

    companion object {
        val feedbackBottomId = BottomSheetComponentType("FEEDBACK_BOTTOM")
        val supportDefaultsId = BottomSheetComponentType("SUPPORT_DEFAULTS")
        val videoOverlayId = NavRoute("VIDEO_OVERLAY")

        @Composable
        fun Content(userContext: UserContext) {
            // The view model keyed "FeedBackScreen" supplies the ScreenState the screen is built
            // with.
            val screen = rememberViewModel("FeedBackScreen")
            val postLive = remember { PostRepo.shared.getPostLive(userContext.user.lang, "feedback_page") }
            // The observed value is null until the post arrives, and the function returns without
            // drawing; a post without a feedback extra also draws nothing.
            val post = postLive.observeAsState().value ?: return
            val feedbackExtra = post.feedBackExtra() ?: return
            // Remembered with no keys, so later updates of the post replace neither this screen
            // nor its extra.
            val feedbackScreen = remember {
                FeedbackScreen(screen, userContext, feedbackExtra)
            }
            feedbackScreen.Content()
        }
    }
}

/** The upper half of the feedback page: its title and the button that opens the feedback form. */
@Composable
fun LanguageButton(screen: FeedbackScreen) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
        DText(screen.feedBackExtra.feedback, AppColors.title)
        Spacer(Modifier.height(16.dp))
        // Opens the feedback form sheet declared in getFooterItems.
        AdSkipButton(screen.feedBackExtra.send_feedback, Modifier.fillMaxWidth()) {
            screen.setDisplayMode(FeedbackScreen.feedbackBottomId)
        }
    }
}

/** The feedback form sheet: the message, a phone number (under 12 characters) and the send button. */
@Composable
fun FeedbackForm(screen: FeedbackScreen) {
    val extra = screen.feedBackExtra
    // Both fields and the busy flag live in this composable's own state, not on the screen.
    val suggestion = remember { mutableStateOf(TextFieldValue("")) }
    val phone = remember { mutableStateOf(TextFieldValue("")) }
    val busy = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        DTextInput(suggestion.value, placeholder = extra.placeholder, maxLines = 5, height = 120f) {
            suggestion.value = it
        }
        Spacer(Modifier.height(8.dp))
        // A null mobile title gives an empty label. A change that would make the text 12 or more
        // characters is dropped whole: pasting 13 digits into an empty field leaves it empty.
        DTextInput(phone.value, label = extra.mobile_title ?: "", keyboardType = KeyboardType.Phone) {
            // Accept the new text only while it stays shorter than 12 characters.
            if (it.text.length < 12) phone.value = it
        }
        Spacer(Modifier.height(16.dp))
        // Sending needs a message with at least one non-blank character, while the phone may stay
        // empty; the button shows loading while busy is true.
        AdSkipButton(
            extra.send_feedback,
            Modifier.fillMaxWidth(),
            enabled = suggestion.value.text.isNotBlank(),
            isLoading = busy.value
        ) {
            // busy turns true before the job starts, so the button shows loading at once; the same
            // state is handed to the job.
            busy.value = true
            // The name comes from the session user, not from an input field; the backend gives
            // the ticket its id.
            val job = UserFeedbackSubmitCoroutine(
                "", suggestion.value.text, phone.value.text, screen.userContext.user.name ?: "", screen, busy
            )
            // The job runs in a new main-thread scope that is not tied to the composition, so
            // leaving the sheet does not cancel the send.
            CoroutineScope(Dispatchers.Main).launch { job(this) }
        }
    }
}

/** The user's support tickets, newest first; a tap opens the ticket's chat. */
@Composable
fun TicketsList(screen: FeedbackScreen) {
    // Starts empty, so the list shows no rows until the first load succeeds.
    val tickets = remember { mutableStateOf<List<SupportTicket>>(emptyList()) }
    // Loaded again whenever a sheet opens or closes, so a ticket sent from the form shows up.
    LaunchedEffect(screen.state.bottomSheet.value) {
        // When the key changes, LaunchedEffect cancels a load still running and starts a new one.
        val response = ApiService.appService.getSupportTickets()
        // A null data field keeps the previous list; null entries are dropped and the rest sorted
        // by created_at, largest first.
        ResponseMapper.unwrap<List<SupportTicket?>>(response).data?.let { list ->
            tickets.value = list.filterNotNull().sortedByDescending { it.created_at }
        }
    }
    LazyColumn(Modifier.fillMaxSize()) {
        items(tickets.value.size) { index ->
            val ticket = tickets.value[index]
            Column(
                Modifier.fillMaxWidth()
                    .throttledClickable { UserScreen.navigateToScreen(screen, "support/chat/" + ticket._id) }
                    .padding(vertical = 8.dp)
            ) {
                DText(ticket.message, AppColors.titleSmall, maxLines = 2)
                DText(ticket.status, AppColors.caption, color = ColorPalette.Basics.steel)
            }
        }
    }
}

/** The FAQ list of the page's defaults; a tap reports the question to [onSelect]. */
@Composable
fun FeedbackScreen.ActionButton(onSelect: (FAQItem) -> Unit) {
    // A null defaults list is treated as empty.
    val faqs = feedBackExtra.defaults ?: emptyList()
    // Taps only go to onSelect; this list opens nothing itself.
    LazyColumn(Modifier.fillMaxWidth().padding(16.dp)) {
        items(faqs.size) { index ->
            val item = faqs[index]
            // Padding comes after throttledClickable, so the 12 dp above and below the question
            // also count as the tap target.
            Box(Modifier.fillMaxWidth().throttledClickable { onSelect(item) }.padding(vertical = 12.dp)) {
                DText(item.question, AppColors.titleSmall)
            }
        }
    }
}

/** One FAQ question with its answer. */
@Composable
fun FaqItemCard(item: FAQItem) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        DText(item.question, AppColors.title)
        Spacer(Modifier.height(8.dp))
        DText(item.answer, AppColors.body)
    }
}
