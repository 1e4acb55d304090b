package app.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import app.ui.screens.AppColors
import app.ui.screens.DText
import kotlinx.coroutines.delay

object OverlayComposables {

    /**
     * The state of the screen named [key], kept across recompositions and saved with the
     * instance state. A new screen starts with the default mode, background and main component,
     * no dialog or sheet, only the DEFAULT route on its overlay stack, and enabled.
     */
    @JvmStatic
    @Composable
    fun rememberViewModel(key: String): ScreenState =
        rememberSaveable(key, saver = ScreenState.saver) {
            ScreenState(
                mutableStateOf(key),
                mutableStateOf(ScreenMode.DEFAULT),
                mutableStateOf(BackgroundComponentType.DEFAULT),
                mutableStateOf(DialogComponentType.NONE),
                mutableStateOf(BottomSheetComponentType.NONE),
                mutableStateOf(MainComponentType.DEFAULT),
                mutableStateOf(listOf(NavRoute.DEFAULT)),
                mutableStateOf(true)
            )
        }

    /**
     * Shows the message set through CoreScreen.setScreenName as a banner at the top that slides
     * in and leaves after 3 seconds.
     */
    @JvmStatic
    @Composable
    fun renderAnimatedBanner() {
        val message = CoreScreen.screenName.value
        // Keeps the last text so the banner still shows it while sliding out.
        val shown = remember { mutableStateOf("") }
        if (message != null) shown.value = message
        LaunchedEffect(message) {
            if (message != null) {
                delay(3000)
                CoreScreen.screenName.value = null
            }
        }
        AnimatedVisibility(
            visible = message != null,
            enter = slideInVertically { -it } + fadeIn(),
            exit = slideOutVertically { -it } + fadeOut()
        ) {
            Box(Modifier.fillMaxWidth().statusBarsPadding().padding(16.dp)) {
                DText(
                    shown.value,
                    AppColors.title,
                    Modifier.fillMaxWidth()
                        .background(ColorPalette.Basics.charcoal, RoundedCornerShape(12.dp))
                        .padding(16.dp),
                    ColorPalette.Basics.snow
                )
            }
        }
    }
}

/**
 * Same as OverlayComposables.rememberViewModel.
 */
@Composable
fun rememberScreenState(name: String): ScreenState = OverlayComposables.rememberViewModel(name)
