package app.profile

import androidx.compose.runtime.Composable
import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.TopBarComponent
import app.bottomsheet.OverlayComposables
import app.bottomsheet.SheetSlot

/**
 * Full-screen page for the support chat of one chat id.
 *
 * Delegates the actual thread UI to [TicketChatContainer]; this class is a
 * thin wrapper that supplies the top bar and the content slot.
 */
class SupportChatPage(
    state: ScreenState,
    userContext: UserContext,
    val chatId: String,
) : UserScreen(state, userContext) {

    /**
     * The title is fixed and does not depend on chatId.
     */
    override fun getOverlayItems(): List<TopBarComponent> =
        listOf(createTitledTopBar("Sanatan Support"))

    /**
     * There is a single content slot, and it renders the whole ticket thread.
     */
    override fun getBottomItems(): List<SheetSlot> = listOf(
        SheetSlot(
            content = {
                TicketChatContainer(this@SupportChatPage)
            }
        )
    )

    companion object {
        @Composable
        fun ChatScreen(userContext: UserContext, chatId: String) {
            // The state is remembered under one fixed key, not one per chatId.
            val vm = OverlayComposables.rememberViewModel("SupportChatScreen")
            SupportChatPage(vm, userContext, chatId).Content()
        }
    }
}
