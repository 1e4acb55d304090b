package app.profile

import app.bottomsheet.SheetSlot
import app.bottomsheet.ScreenState
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import androidx.compose.runtime.Composable
import app.main.screen.LanguageDropdown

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
    override fun getBottomItems(): List<SheetSlot> {
        return listOf(SheetSlot { LanguageSelection(this@LanguageScreen) })
    }
}

/**
 * The language list of the language route, starting at the user's language: continue saves the
 * choice (changeLanguage, then the user is stored and the app follows it) and goes back.
 */
@Composable
fun LanguageSelection(screen: LanguageScreen) {
    LanguageDropdown(screen.userContext.user.lang) { _, _ -> screen.goBack() }
}
