/*
 * Adds user-aware behaviour to CoreScreen. UserScreen reads the user and the NavHostController
 * from its UserContext, gates actions behind a premium check, and builds top bars whose icon
 * switches between a menu button and a mic control. All navigation is posted to the main thread,
 * and errors are logged rather than thrown. createOverlay draws a premium prompt registered under
 * premiumOverlayType: its VIP button calls activateVip, which navigates away and removes that same
 * overlay, and its skip button calls goBack. CompleteRow draws the time-driven progress bar inside
 * that prompt.
 */
package app.bottomsheet

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import app.database.throttledClickable
import app.dfile.viewer.playBase64Audio
import app.repo.PostRepo
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DButton
import app.ui.screens.DText
import app.ui.screens.DTextStyle
import app.ui.screens.IconButtonContext
import app.ui.screens.MicIconContext
import app.ui.theme.withAlpha
import app.vip.vipBottomSheet
import com.dalriza.sanatan.R
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


/**
 * Open so other screens can extend it; the ScreenState goes to CoreScreen, while userContext
 * supplies the user and the nav controller used by the helpers below.
 */
open class UserScreen(state: ScreenState, val userContext: UserContext) : CoreScreen(state) {

    companion object {
        /**
         * createOverlay registers the overlay under this key and activateVip removes it by the
         * same key, so both sides must keep using this one value.
         */
        @JvmField
        val premiumOverlayType = NavRoute("PREMIUM_OVERLAY")
        const val EMPTY = ""

        /**
         * A static entry point that forwards to navigate with the same options block as
         * activateVip, so the call is posted to the main thread and any failure is only logged.
         */
        @JvmStatic
        fun navigateToScreen(userScreen: UserScreen, screen: String) {
            userScreen.navigate(screen) { NegateIntLambda(0).invoke(this) }
        }
    }

    /**
     * For premium users the action runs at once. Otherwise the action is dropped, CoreScreen's
     * shared onCloseCallback is set to goBack, and the display mode switches to vipBottomSheet.
     * The callback is a single shared field, so this replaces any callback set earlier.
     */
    fun requirePremium(action: () -> Unit) {
        if (userContext.user!!.isPremium()) action()
        else {
            CoreScreen.onCloseCallback = { goBack() }
            setDisplayMode(vipBottomSheet)
        }
    }

    /**
     * The lambda reads isMenuOpen each time it runs. With the menu open it shows a menu icon that
     * toggles the menu; otherwise it shows a mic icon whose handler calls stopSpeaking before
     * toggleRecording.
     */
    fun createTopBar(): TopBarComponent = TopBarComponent {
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


    /**
     * Uses the same switch as createTopBar, adding the title to both branches; in the mic branch
     * showMenu gets the result of a second isMenuOpen call.
     */
    fun createTitledTopBar(title: String): TopBarComponent = TopBarComponent {
        val isMenuOpen = isMenuOpen()
        if (isMenuOpen) {
            ScreenSection(
                title = title,
                icon = IconButtonContext(R.drawable.ic_menu) { toggleMenu() }
            )
        } else {
            ScreenSection(
                title = title,
                icon = MicIconContext {
                    stopSpeaking()
                    toggleRecording()
                },
                showMenu = isMenuOpen()
            )
        }
    }

    /**
     * Opens the VIP page for [source], e.g. "vip/music", and takes the premium overlay off.
     */
    fun activateVip(source: String) {
        navigate("vip/$source") { NegateIntLambda(0).invoke(this) }
        // navigate only posts its work to the main dispatcher, so this removal is requested before
        // the navigation itself runs.
        removeOverlay(premiumOverlayType)
    }

    fun getUserId(): Long = userContext.user!!._id

    /**
     * Pops only when the back stack still holds an entry whose route is non-null and differs from
     * the current one. With [home, profile] while on profile, home qualifies, so profile is
     * popped. With only [profile], it navigates to home with launchSingleTop. When home is the
     * only route, it does nothing.
     */
    fun goBack() {
        CoroutineScope(Dispatchers.Main).launch {
            val navController = userContext.navController

            // Get current screen name
            val currentEntry = navController.currentBackStackEntry
            val currentScreen = currentEntry?.destination?.route

            // Get all back stack entries that have a route other than the current one
            val previousScreens: List<NavBackStackEntry> = navController.currentBackStack.value
                .filter { it.destination.route != currentScreen && it.destination.route != null }

            if (previousScreens.isEmpty()) {
                if (currentScreen != "home") {
                    navController.navigate("home") { launchSingleTop = true }
                }
            } else {
                navController.popBackStack()
            }
        }
    }

    /**
     * NavController has to be called on the main thread, so every request goes through a fresh
     * main-dispatcher coroutine. An exception such as an unknown route is logged under the
     * "Navigation" tag and swallowed, and the caller gets no failure signal.
     */
    fun navigate(screen: String, block: NavOptionsBuilder.() -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                userContext.navController.navigate(screen, block)
            } catch (e: Exception) {
                Log.e("Navigation", "Error", e)
            }
        }
    }
}
/**
 * Draws a 4 dp bar whose fill is elapsed time divided by durationMillis, clamped to 0..1.
 * startTime is remembered on first composition, so timing starts when the row first appears. With
 * durationMillis 10000, the bar is a quarter full at 2500 ms and stays full from 10000 ms on.
 */
@Composable
fun CompleteRow(durationMillis: Long) {
    val progressPercentage = remember { mutableFloatStateOf(0f) }
    val startTime = remember { System.currentTimeMillis() }

    Box(modifier = Modifier.padding(horizontal = 8.dp)) {
        Box(
            modifier = Modifier.height(4.dp).fillMaxWidth()
                .background(withAlpha(0.5f, AppColors.Base.gray), RoundedCornerShape(1.dp))
                .clip(RoundedCornerShape(1.dp))
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(progressPercentage.floatValue).fillMaxHeight()
                    .background(AppColors.Brand.primary)
            )
        }
    }

    // The loop runs in the rememberCoroutineScope, so it is cancelled when CompleteRow leaves the
    // composition. The fill moves in 200 ms steps rather than smoothly.
    val scope = rememberCoroutineScope()
    LaunchedEffect(true) {
        // Refresh the progress from the elapsed wall-clock time every 200 ms
        scope.launch {
            while (true) {
                delay(200)
                val elapsedTime = System.currentTimeMillis() - startTime
                progressPercentage.floatValue = min(max(0f, elapsedTime.toFloat() / durationMillis), 1f)
            }
        }
    }
}

/**
 * Builds the overlay keyed by UserScreen.premiumOverlayType; the panel body is drawn only once the
 * "vip_page" post has a premium extra.
 */
fun createOverlay(userScreen: UserScreen, text: String): OverlayComponent {
    return OverlayComponent(UserScreen.premiumOverlayType) {
        val post = PostRepo.rememberUserPost(userScreen.userContext.user!!, "vip_page")
        val premiumExtra = post?.premiumExtra()
        val audioPost = PostRepo.rememberUserPost(userScreen.userContext.user!!, "vip_audio")
        val audioExtra = audioPost?.audioExtra()

        Box(
            modifier = Modifier.fillMaxSize().throttledClickable { }
                .background(withAlpha(0.3f, AppColors.Base.black)),
            contentAlignment = Alignment.Center
        ) {
            Box(
                modifier = Modifier.padding(16.dp).fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(AppColors.Base.white, RoundedCornerShape(24.dp))
            ) {
                Box(modifier = Modifier.clip(RoundedCornerShape(24.dp))) {
                    Image(
                        painter = painterResource(2131231212),
                        contentDescription = "",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                }
                // Until the vip_page post and its premium extra load, only the backdrop and the
                // header image are drawn.
                premiumExtra?.let {
                    BackHandler(false) { }
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(Modifier.size(16.dp))
                        Image(
                            painter = painterResource(2131231211),
                            contentDescription = "",
                            modifier = Modifier.width(160.dp),
                            contentScale = ContentScale.FillWidth
                        )
                        DText(premiumExtra.title, DTextStyle.TITLE)
                        Spacer(Modifier.size(8.dp))
                        DText(premiumExtra.vip_overlay_text, DTextStyle.BODY, color = AppColors.Base.sky, maxLines = 3)
                        Spacer(Modifier.size(32.dp))
                        // The bar runs 6000 ms longer than vip_overlay_wait; with a wait of 4000
                        // ms it fills over 10000 ms.
                        CompleteRow(premiumExtra.vip_overlay_wait + 6000)
                        Spacer(Modifier.size(32.dp))

                        DButton(premiumExtra.title, onClick = {
                            userScreen.activateVip(text)
                        })
                        Spacer(Modifier.size(16.dp))
                        // The flag is remembered, so it keeps its value across recompositions. It
                        // starts false, so the skip button stays disabled until the audio callback
                        // below sets it.
                        var enabled by remember { mutableStateOf(false) }
                        DButton(premiumExtra.skip_text, enabled = enabled, type = ButtonStyle.TEXT, onClick = {
                            userScreen.goBack()
                        })
                        Spacer(Modifier.size(32.dp))
                        // The wait runs in this composition's scope, so closing the overlay before
                        // it ends cancels the delay and the flag is never set.
                        val scope = rememberCoroutineScope()
                        audioExtra?.audio?.let {
                            playBase64Audio(it, false) {
                                // Inside playBase64Audio's callback, the skip button is enabled
                                // only after a further vip_overlay_wait milliseconds.
                                scope.launch {
                                    delay(premiumExtra.vip_overlay_wait)
                                    enabled = true
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
