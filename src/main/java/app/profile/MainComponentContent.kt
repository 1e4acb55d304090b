package app.profile

import androidx.compose.runtime.Composable

class MainComponentContent(private val profileScreen: ProfilePage) {

    @Composable
    operator fun invoke() {
        // The whole profile renders for this page.
        profileScreen.ProfileContent()

    }

}
