/*
 * While CoreScreen.loadingFlag is set, shows a full-screen ad: a spinner until AdLoadEffect fills
 * the ad state, then AdContent. A watcher started through AdProgressEffect updates timeSinceStart,
 * which drives a progress arc, and sets isShown after six seconds so the skip button appears.
 * Skipping, or the 30-second check, invokes CoreScreen.onCloseCallback and clears the loading
 * flag. The ad, start time and timer state are remembered inside the flag branch, so they are
 * forgotten when the flag turns false.
 */
package ads.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bottomsheet.CoreScreen
import app.ui.screens.AdSkipButton
import app.ui.screens.ButtonStyle
import app.ui.screens.drawProgressArc
import app.ui.screens.spinnerDemo
import app.ui.theme.AppPalette
import app.ui.theme.ProgressColor
import app.ui.theme.ProgressTrackColor
import com.dalriza.sanatan.data.SanatanAds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun FullScreenAd(navController: NavController) {
    // Remembered outside the flag branch so it keeps its value between ad shows, giving the
    // 30-second check a previous time to compare against.
    val loadingStartTime = remember { mutableStateOf(0L) }
    if (CoreScreen.loadingFlag.value) {
        BackHandler(enabled = false) {}
        val isShown = remember { mutableStateOf(false) }
        val startTime = remember { System.currentTimeMillis() }
        val timeSinceStart = remember { mutableStateOf(System.currentTimeMillis() - startTime) }
        // Closes the ad right away unless more than 30 seconds have passed since the recorded time
        LaunchedEffect(true) {
            // On the first show the value is 0, so the difference is the full clock time and the
            // ad proceeds. A reopen 10 000 ms later gets 10 000, which is not over 30 000, so it
            // closes.
            if (System.currentTimeMillis() - loadingStartTime.value > 30_000) {
                loadingStartTime.value = System.currentTimeMillis()
            } else {
                CoreScreen.onCloseCallback?.invoke()
                CoreScreen.LoadingState.setLoading(false)
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppPalette.Default.background)
                .systemBarsPadding()
        ) {
            // This stays null until AdLoadEffect assigns it, and a null result leaves the spinner
            // up until the flag clears.
            val ad = remember { mutableStateOf<SanatanAds?>(null) }
            if (ad.value == null) {
                spinnerDemo()
            } else {
                AdContent(ad.value!!, navController, false)
            }
            // The constant key runs the load once each time this branch enters composition.
            LaunchedEffect(true) {
                // The load runs on Dispatchers.IO as a child of this effect's scope.
                launch(Dispatchers.IO) {
                    AdLoadEffect(ad)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 180.dp),
                contentAlignment = Alignment.BottomEnd
            ) {
                if (isShown.value) {
                    AdSkipButton(
                        text = "Skip Ad and Continue",
                        modifier = Modifier.shadow(8.dp, CircleShape),
                        buttonStyle = ButtonStyle.PRIMARY,
                        onClick = {
                            CoreScreen.onCloseCallback?.invoke()
                            CoreScreen.LoadingState.setLoading(false)
                        }
                    )
                } else {
                    drawProgressArc(
                        progress = timeSinceStart.value / 6_000f,
                        size = 40.dp,
                        progressBarColor = ProgressColor,
                        backGroundColor = ProgressTrackColor,
                        strokeWidthFraction = 0.12f
                    )
                }
            }
        }
        val scope = rememberCoroutineScope()
        // The watcher runs in the remembered scope rather than this effect's scope. It keeps
        // ticking after AdProgressEffect returns and is cancelled when this composable leaves
        // composition.
        LaunchedEffect(true) {
            AdProgressEffect(
                scope = scope,
                startTime = startTime,
                isShown = isShown,
                timeSinceStart = timeSinceStart
            )
        }
    }
}
