/*
 * Defines a calendar screen on top of UserScreen. The companion's Content composable looks up the
 * user's "calendar_page" post, takes its calendar extra, and builds a CalendarDestination that
 * renders itself. Each instance supplies one bottom sheet slot holding CalendarTabs and one top
 * bar overlay from createTopBar.
 */
package app.calendar

import androidx.compose.runtime.Composable
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.repo.PostRepository.PostComposables
import app.repo.PostRepo
import com.dalriza.sanatan.data.CalendarPageExtra
import com.dalriza.sanatan.data.Post

class CalendarDestination(
    state: ScreenState,
    userContext: UserContext,
    val pageExtra: CalendarPageExtra,
) : UserScreen(state, userContext) {
    companion object Renderer {
        @Composable
        fun Content(userContext: UserContext) {
            val screenState = OverlayComposables.rememberViewModel("CalendarScreen")

            val store = PostRepo.shared
            val userPost: Post? =
                PostComposables.rememberUserPost(userContext.user, "calendar_page")
            val pageExtra = userPost?.calendarPageExtra()

            // Nothing is shown until the calendar page post carries its extra data
            pageExtra?.let {
                // A new destination object is built on every recomposition of this block, wrapping
                // the remembered screen state and the current extra.
                CalendarDestination(
                    screenState, userContext, it
                ).Content()
            }
        }
    }

    /**
     * The slot passes this instance to CalendarTabs, so the tabs get pageExtra and screen state
     * through one reference.
     */
    override fun getBottomItems(): List<SheetSlot> = listOf(SheetSlot {
        CalendarTabs(this@CalendarDestination)
    })

    override fun getOverlayItems(): List<TopBarComponent> = listOf(createTopBar())
}
