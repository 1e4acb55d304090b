package app.profile

import androidx.compose.runtime.Composable
import app.bottomsheet.MainScope

class MainComponentContent(private val profileScreen: ProfilePage) {

    @Composable
    operator fun invoke(scope: MainScope) {
        // scope is unused here, and the whole profile renders for this page.
        ProfileContent(profileScreen)

    }

}
