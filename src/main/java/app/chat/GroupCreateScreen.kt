/*
 * A user screen for creating a group, whose single slot renders CreateScreen.
 */
package app.chat

import androidx.compose.runtime.Composable
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState

class GroupCreateScreen(
    state: ScreenState,
    userContext: UserContext,
) : UserScreen(state, userContext) {

    /**
     * The screen has a single main slot, which renders CreateScreen with this screen.
     */
    override fun getBottomItems(): List<SheetSlot> {
        return listOf(SheetSlot { CreateScreen() })
    }

    companion object {
        @Composable
        fun Show(userContext: UserContext) {
            // The fixed key "GroupCreateScreen" identifies this state, so the same state is kept
            // across recompositions.
            val state = rememberScreenState("GroupCreateScreen")
            GroupCreateScreen(state, userContext).Content()
        }
    }
}
