/*
 * Renders a login view for an optional user in a sheet screen, with privacy and terms legal sheets
 * as footer items. Launcher.show builds the screen from the view model remembered under
 * "LoginScreen" and draws it; openLink switches the display mode to one footer sheet.
 */
package app.main.screen

import androidx.compose.runtime.Composable
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.CoreScreen
import app.bottomsheet.OverlayComposables
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.profile.LegalSheets
import com.dalriza.sanatan.data.User

class AuthFlowScreen(state: ScreenState, val user: User?)
    : CoreScreen(state) {

    class Launcher {
        @Composable
        fun show(user: User?) {
            val vm = OverlayComposables.rememberViewModel("LoginScreen")
            AuthFlowScreen(vm, user).Content()
        }
    }

    companion object {
        val launcher = Launcher()
    }

    override fun getBottomItems(): List<SheetSlot> = listOf(
        SheetSlot {
            this@AuthFlowScreen.LoginView(user = user)
        },
    )

    /**
     * Opens the legal sheet of a tapped link tag: "privacy" or "terms".
     */
    fun openLink(tag: String) {
        // Only the exact tag "privacy" opens the privacy sheet; any other tag, even "Privacy" or
        // an empty one, opens terms.
        setDisplayMode(if (tag == "privacy") LegalSheets.privacySheetType else LegalSheets.termsSheetType)
    }

    override fun getFooterItems(): List<BottomSheetComponent> = listOf(
        LegalSheets.legalSheet(type = LegalSheets.privacySheetType, url = "https://www.prayerapp.example/pages/privacy"),
        LegalSheets.legalSheet(type = LegalSheets.termsSheetType, url = "https://www.prayerapp.example/pages/terms")
    )
}
