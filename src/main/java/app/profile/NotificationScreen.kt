/*
 * Shows the notification screen once the localized "notification_page" post has loaded. Content
 * observes that post as LiveData, pulls its NotificationExtra and, only when that is non-null,
 * builds one NotificationScreen and renders it. The screen has no header items, one bottom slot
 * holding NotificationScreenBody, and a top bar overlay.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import app.bottomsheet.BackgroundComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.repo.PostRepo
import com.dalriza.sanatan.data.NotificationExtra

class NotificationScreen(
    state: ScreenState,
    userContext: UserContext,
    val notificationExtra: NotificationExtra,
) : UserScreen(state, userContext) {
    override fun getHeaderItems(): List<BackgroundComponent> = emptyList()
    override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot { NotificationScreenBody(this@NotificationScreen) })
    override fun getOverlayItems(): List<TopBarComponent> = listOf(createTopBar())

    companion object {
        @Composable
        fun Content(userContext: UserContext) {
            val state = rememberViewModel("screen")
            val notificationPage = remember { PostRepo.getPostLive(userContext.user.lang, "notification_page") }.observeAsState(null)
            // Keyed on the emitted post, so the extra is extracted again on each new value; it
            // stays null until the first emission or when the post has no extra.
            val notificationExtra = remember(notificationPage.value) { notificationPage.value?.notificationExtra() }
            if (notificationExtra != null) {
                // Remembered without keys, so the screen keeps the first non-null extra even if
                // the post changes later.
                val screen = remember {
                    NotificationScreen(state, userContext, notificationExtra)
                }
                screen.Content()
            }
        }

    }
}
