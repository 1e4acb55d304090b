/*
 * Builds the payment history screen. The Loader's Screen composable observes the post
 * "payment_page" in the user's language, pulls its PaymentExtra texts, and only then creates a
 * PaymentPage. That page supplies one bottom slot rendering TransactionList and a top overlay
 * showing the page title with a back action.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.ScreenSection
import app.bottomsheet.TopBarComponent
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.rememberScreenState
import app.repo.PostRepo
import app.ui.screens.MicIconContext
import com.dalriza.sanatan.data.PaymentExtra

class PaymentPage(state: ScreenState, userContext: UserContext, val paymentExtra: PaymentExtra) : UserScreen(state, userContext) {
    override fun getBottomItems(): List<SheetSlot> =
        listOf(SheetSlot { this@PaymentPage.TransactionList() })
    override fun getOverlayItems(): List<TopBarComponent> =
        listOf(TopBarComponent {
            ScreenSection(paymentExtra.title, MicIconContext { this@PaymentPage.goBack() })
        })

    companion object Loader {

        @Composable
        fun Screen(userContext: UserContext) {
            val state = rememberScreenState("TransactionScreen")
            // Remembered without keys, so the LiveData is requested once, for the language the
            // user had when this composable first ran.
            val postLive = remember { PostRepo.shared.getPostLive(userContext.user.lang, "payment_page") }
            val postState = postLive.observeAsState(null)
            val post = postState.value
            val paymentExtra = remember(post) { postState.value?.paymentExtra() }
            // The page is only shown once the payment texts have been loaded.
            if (paymentExtra != null) {
                // Remembered without keys, so the first non-null PaymentExtra is kept for the
                // page's lifetime even if the post later changes.
                val screen = remember { PaymentPage(state, userContext, paymentExtra) }
                screen.Content()
            }
        }
    }
}
