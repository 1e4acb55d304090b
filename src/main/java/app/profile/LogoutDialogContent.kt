package app.profile

import androidx.compose.runtime.Composable
import app.bottomsheet.DialogComponentScope
import app.bottomsheet.DialogOption
import app.bottomsheet.TitledOptionSheet
import app.database.ColorPalette

class LogoutDialogContent(private val profileScreen: ProfilePage) {

    @Composable
    operator fun invoke(scope: DialogComponentScope) {
        // Missing texts from extra fall back to empty strings, so the sheet still renders. Yes
        // uses LogoutYesAction as it is, while No builds LogoutNoAction around the page.
        profileScreen.extra.apply {
            TitledOptionSheet(
                title = logout_title ?: "",
                description = "",
                listOf(
                    DialogOption(
                        logout_yes ?: "",
                        ColorPalette.mint,
                        onClick = LogoutYesAction
                    ),
                    DialogOption(
                        label = logout_no ?: "",
                        onClick = LogoutNoAction(profileScreen)
                    )
                )
            )
        }
    }
}
