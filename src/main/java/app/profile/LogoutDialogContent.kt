/*
 * Renders the logout confirmation as a titled option sheet whose title and labels come from the
 * profile page's extra. Its yes option starts the logout and its no option closes the dialog. The
 * yes action launches logoutCoroutine in a new main-dispatcher scope, so the logout is not bound
 * to the dialog's composition.
 */
package app.profile

import androidx.compose.runtime.Composable
import app.bottomsheet.DialogComponentScope
import app.bottomsheet.DialogOption
import app.bottomsheet.TitledOptionSheet
import app.bottomsheet.DialogComponentType
import app.database.ColorPalette
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutDialogContent(private val profileScreen: ProfilePage) {

    @Composable
    operator fun invoke(scope: DialogComponentScope) {
        // apply lets the title and labels read as fields of profilePageExtra; any null field
        // becomes an empty label instead of failing.
        profileScreen.profilePageExtra.apply {
            TitledOptionSheet(
                title = logout_title ?: "",
                subtitle = "",
                options = listOf(
                    DialogOption(
                        logout_yes ?: "",
                        ColorPalette.Basics.mint,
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

/** Yes: logs out (API logout, FCM token removal, the stored user cleared); the main screen then shows sign-in. */
object LogoutYesAction : () -> Unit {
    override fun invoke() {
        // A fresh scope is made per tap and never cancelled here, so the logout keeps running
        // after the dialog is dismissed.
        CoroutineScope(Dispatchers.Main).launch { logoutCoroutine() }
    }
}

/** No: closes the dialog. */
class LogoutNoAction(private val profileScreen: ProfilePage) : () -> Unit {
    override fun invoke() = profileScreen.showDialog(DialogComponentType.NONE)
}
