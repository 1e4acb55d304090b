/*
 * Builds the support screen from the user's "support_page" post; nothing is drawn until that post
 * yields its support extra, and then a SupportScreen is created and shown. The screen supplies
 * three slots: a dialog under the THANK_DIALOG key that renders ContinueSection, a bottom sheet
 * holding VipPlusScreen, and a top bar titled from the extra whose mic icon context goes back.
 */
package app.profile

import app.bottomsheet.DialogComponent
import app.bottomsheet.DialogComponentType
import app.bottomsheet.SheetSlot
import app.bottomsheet.ScreenSection
import app.bottomsheet.ScreenState
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.repo.PostRepo
import app.ui.screens.MicIconContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.dalriza.sanatan.data.SupportExtra

class SupportScreen(state: ScreenState, userContext: UserContext, val supportExtra:SupportExtra) : UserScreen(state, userContext) {

    /**
     * Editable amount kept as Compose state, starting at "251".
     */
    val amount = mutableStateOf("251")

    companion object Companion {
        val thankDialogKey = DialogComponentType("THANK_DIALOG")

        @Composable
        fun Screen(userContext: UserContext) {
            val user = userContext.user
            val post = PostRepo.rememberUserPost(user, "support_page")
            val extra = post?.supportExtra()
            val state = rememberScreenState("SupportScreen")
            // The screen is only shown once the support post carries its extra data.
            if (extra != null) {
                // Keyed on user only, so if the extra changes for the same user, the screen built
                // with the first extra is kept.
                val screen = remember(user) { SupportScreen(state, userContext, extra) }
                screen.Content()
            }
        }
    }


    override fun getSideItems(): List<DialogComponent> {
        return listOf(DialogComponent(thankDialogKey) {
                    this@SupportScreen.ContinueSection()})
    }

    override fun getBottomItems(): List<SheetSlot> {
        return listOf(SheetSlot { VipPlusScreen() })
    }

    override fun getOverlayItems(): List<TopBarComponent> {
        return listOf(TopBarComponent { ScreenSection(title = supportExtra.title, MicIconContext { goBack() }) })
    }

}
