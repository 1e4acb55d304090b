package screen.status

import androidx.compose.runtime.Composable

import app.bottomsheet.UserScreen
import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.OverlayComposables

class StatusLikeScreen(state: ScreenState, user: UserContext) : UserScreen(state, user){

    companion object{
        @Composable
        fun Content(user: UserContext){
            val state = OverlayComposables.rememberViewModel("StatusLikeScreen")
            // This call is not wrapped in remember, so a new screen object is built on each
            // recomposition of Content.
            StatusLikeScreen(state, user).Content()
        }
    }
}
