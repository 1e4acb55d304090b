package screen.status

import androidx.compose.runtime.Composable
import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState

class StatusSearchScreen(
    state: ScreenState,
    userContext: UserContext,
) : UserScreen(state, userContext)
{
    companion object {
        @Composable
        fun Content(userContext: UserContext) {
            val state = rememberScreenState("StatusSearchScreen")
            // Builds the screen object anew on each composition, reusing the state from
            // rememberScreenState.
            StatusSearchScreen(state, userContext).Content()
        }
    }
}
