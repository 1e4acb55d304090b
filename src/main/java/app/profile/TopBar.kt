package app.profile

import androidx.compose.runtime.Composable
import app.main.screen.LanguageDropdown

// Renders the screen's top bar: a language selector showing the user's language.
@Composable
fun LanguageScreen.TopBar() {
    // Any selection relaunches the screen, and both selected values are ignored here.
    LanguageDropdown(
        currentLang = userContext.user.lang,
        onLanguageSelected = { _, _ -> launch() }
    )
}
