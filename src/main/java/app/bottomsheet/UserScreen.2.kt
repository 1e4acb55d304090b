package app.bottomsheet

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
import app.dfile.viewer.RemoteAudioPlayer
import app.repo.PostRepo
import app.ui.screens.ButtonStyle
import app.ui.screens.DButton
import app.ui.screens.DText
import app.ui.screens.DTextStyle
import app.ui.screens.AppColors
import app.ui.theme.noRippleClickable
import app.ui.theme.withAlpha
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

@Composable
fun CompleteRow(durationMillis: Long) {
    val progressPercentage = remember { mutableFloatStateOf(0f) }
    // Remembered so that recomposition keeps the original start time and the bar never restarts.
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

    val scope = rememberCoroutineScope()
    LaunchedEffect(true) {
        // Refresh the progress from the elapsed wall-clock time every 200 ms
        scope.launch {
            while (true) {
                delay(200)
                val elapsedTime = System.currentTimeMillis() - startTime
                // The ratio is clamped to 0..1, so the bar stays full once the time has passed;
                // for example, 2500 ms elapsed of 10000 ms gives 0.25.
                progressPercentage.floatValue = min(max(0f, elapsedTime.toFloat() / durationMillis), 1f)
            }
        }
    }
}

/**
 * Builds the overlay keyed by UserScreen.overlayKey; the panel body is drawn only once the
 * "vip_page" post has a premium extra.
 */
fun createOverlay(userScreen: UserScreen, text: String): OverlayComponent {
    return OverlayComponent(UserScreen.overlayKey) {
        val post = PostRepo.rememberUserPost(userScreen.config.source, "vip_page")
        val premiumExtra = post?.premiumExtra()
        val audioPost = PostRepo.rememberUserPost(userScreen.config.source, "vip_audio")
        val audioExtra = audioPost?.audioExtra()

        // The empty click handler takes taps on the dimmed backdrop so they do not reach the
        // content beneath.
        Box(
            modifier = Modifier.fillMaxSize().noRippleClickable { }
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
                premiumExtra?.let {
                    // A disabled handler does not intercept back presses.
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
                        // The bar runs 6000 ms longer than vip_overlay_wait; for example, a wait
                        // of 4000 fills it over 10000 ms.
                        CompleteRow(premiumExtra.vip_overlay_wait + 6000)
                        Spacer(Modifier.size(32.dp))

                        DButton(premiumExtra.title, onClick = {
                            userScreen.activateVip(text)
                        })
                        Spacer(Modifier.size(16.dp))
                        // The skip button stays disabled until the audio player callback below
                        // sets this flag.
                        var enabled by remember { mutableStateOf(false) }
                        DButton(premiumExtra.skip_text, enabled = enabled, type = ButtonStyle.TEXT, onClick = {
                            userScreen.navigator.goBack()
                        })
                        Spacer(Modifier.size(32.dp))
                        // This scope is tied to this composition, so a pending delay is cancelled
                        // when the overlay leaves.
                        val scope = rememberCoroutineScope()
                        // Without a "vip_audio" post carrying audio, nothing ever enables the skip
                        // button.
                        audioExtra?.audio?.let {
                            RemoteAudioPlayer(it, false) {
                                scope.launch {
                                    // The skip button is enabled vip_overlay_wait ms after the
                                    // player's callback fires.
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
