package app.bottomsheet

import android.util.Log
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import app.ui.screens.IconButtonContext
import app.ui.screens.MicIconContext
import app.vip.vipBottomSheet
import com.dalriza.sanatan.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class UserScreen(state: ScreenState, val userContext: UserContext) : CoreScreen(state) {

    companion object {
        @JvmField
        val premiumOverlayType = NavRoute("PREMIUM_OVERLAY")
        const val EMPTY = ""

        @JvmStatic
        fun navigateToScreen(userScreen: UserScreen, screen: String) {
            userScreen.navigate(screen) { NegateIntLambda(0).invoke(this) }
        }
    }

    fun requirePremium(action: () -> Unit) {
        // Throws NullPointerException when the context has no user.
        if (userContext.user!!.isPremium()) action()
        else {
            // Set before showing the sheet so that closing it runs goBack.
            CoreScreen.onCloseCallback = { goBack() }
            setDisplayMode(vipBottomSheet)
        }
    }

    fun createTopBar(): TopBarComponent = TopBarComponent {
        // Menu open shows the menu button. Otherwise the mic button stops speech before toggling
        // recording.
        val isMenuOpen = isMenuOpen()
        if (isMenuOpen) {
            ScreenSection(
                icon = IconButtonContext(R.drawable.ic_menu) { toggleMenu() }
            )
        } else {
            ScreenSection(
                icon = MicIconContext {
                    stopSpeaking()
                    toggleRecording()
                }
            )
        }
    }


    fun createTitledTopBar(title: String): TopBarComponent = TopBarComponent {
        val isMenuOpen = isMenuOpen()
        if (isMenuOpen) {
            ScreenSection(
                topBarState = title,
                icon = IconButtonContext(R.drawable.ic_menu) { toggleMenu() }
            )
        } else {
            ScreenSection(
                topBarState = title,
                icon = MicIconContext {
                    stopSpeaking()
                    toggleRecording()
                },
                showMenu = isMenuOpen()
            )
        }
    }

    /**
     * Throws when the context has no user.
     */
    fun getUserId(): Long = userContext.user!!._id

    fun goBack() {
        // Runs on the main dispatcher and returns before navigation happens.
        CoroutineScope(Dispatchers.Main).launch {
            val navController = userContext.navController

            // Get current screen name
            val currentEntry = navController.currentBackStackEntry
            val currentScreen = currentEntry?.destination?.route

            // Get all back stack entries that have a route other than the current one
            val previousScreens: List<NavBackStackEntry> = navController.currentBackStack.value
                .filter { it.destination.route != currentScreen && it.destination.route != null }

            // Empty when every entry is the current route or has no route. Then fall back to home,
            // skipped when already there.
            if (previousScreens.isEmpty()) {
                if (currentScreen != "home") {
                    navController.navigate("home") { ElvisIntLambda(1).invoke(this) }
                }
            } else {
                navController.popBackStack()
            }
        }
    }

    fun navigate(screen: String, block: NavOptionsBuilder.() -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            // Navigation errors, such as an unknown route, are logged and dropped, and the caller
            // is never told.
            try {
                userContext.navController.navigate(screen, block)
            } catch (e: Exception) {
                Log.e("Navigation", "Error", e)
            }
        }
    }
}
