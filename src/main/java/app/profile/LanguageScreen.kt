package app.profile

import app.bottomsheet.MainComponent
import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import androidx.compose.runtime.Composable

class LanguageScreen(state: ScreenState, userContext: UserContext) : UserScreen(state, userContext) {

    companion object Companion {
        @Composable
        fun Screen(userContext: UserContext) {
            val state = rememberScreenState("LanguageScreen")
            // A new LanguageScreen is made on every recomposition. The ScreenState from
            // rememberScreenState is what survives between them.
            LanguageScreen(state, userContext).Content()
        }
    }

    /**
     * LanguageSelection is the screen's only bottom item.
     */
    override fun getBottomItems(): List<MainComponent> {
        return listOf(MainComponent { LanguageSelection(this@LanguageScreen) })
    }
}
