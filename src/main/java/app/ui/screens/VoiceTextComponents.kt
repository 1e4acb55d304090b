/*
 * Composables for a voice search body, a search bar and a microphone permission prompt.
 * VoiceTextBody shows either a loading animation or a microphone button with a pulsing circle
 * above the text passed in, and passes its size state to MicAnimationStep, which a one-shot
 * LaunchedEffect runs. SearchTextField, an extension on UserScreen, lays out a rounded bar with a
 * search-or-close icon, a single-line BasicTextField with a placeholder, and a back button. One
 * FocusRequester is shared by the icon, the field and a focus effect, so focus can be moved into
 * the field. MicrophonePermission wraps the voice search content in a permission request for
 * RECORD_AUDIO.
 */
package app.ui.screens

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bottomsheet.DialogComponentType
import app.bottomsheet.UserScreen
import app.chat.GroupJoinScreen
import app.database.ColorPalette
import app.database.throttledClickable
import app.ui.RawAnimation

/**
 * Top-level, so every caller in the process shares this one DialogComponentType built from the
 * string key.
 */
val voiceTextDialog = DialogComponentType("VOICE_TEXT_DIALOG")

/**
 * Shows one 24 dp steel-tinted icon: with no text it is the search icon and a tap requests focus
 * through focusRequester, and with text it is the close icon, whose click runs a ResetAction built
 * from the change callback, the focus requester and the keyboard controller.
 */
@Composable
fun SearchCloseIcon(hasText: Boolean, focusRequester: FocusRequester, valueChange: (String) -> Unit) {
    // Nullable when no software keyboard controller is present; it is passed on to ResetAction as
    // is.
    val owner = LocalSoftwareKeyboardController.current
    if (!hasText) {
        Image(
            painter = painterResource(id = 2131231182),
            contentDescription = "Search",
            modifier = Modifier
                .size(24.dp)
                .throttledClickable(remember(focusRequester) { { focusRequester.requestFocus() } }),
            colorFilter = ColorFilter.tint(ColorPalette.Basics.steel)
        )
    } else {
        Image(
            painter = painterResource(id = 2131230896),
            contentDescription = "Close",
            modifier = Modifier
                .size(24.dp)
                .throttledClickable(
                    remember(valueChange, focusRequester, owner) {
                        // Keyed on all three inputs, so the remembered action is rebuilt whenever
                        // any of them changes instead of keeping a stale callback.
                        ResetAction(valueChange, focusRequester, owner)
                    }
                ),
            colorFilter = ColorFilter.tint(ColorPalette.Basics.steel)
        )
    }
}

@Composable
fun VoiceTextBody(text: String, isLoading: Boolean) {
    // Starts at 64 dp, the same as the white button, so the aqua circle stays hidden behind it
    // until this state changes; each new value animates with a 500 ms tween repeated 100 times,
    // reversing direction on each pass.
    val micSize = remember { mutableStateOf(64.dp) }
    // Pulsing size of the circle behind the microphone button
    val animatedSize by animateDpAsState(
        targetValue = micSize.value,
        animationSpec = repeatable(
            iterations = 100,
            animation = tween(500),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Box(
            modifier = Modifier.size(96.dp),
            contentAlignment = Alignment.Center
        ) {
            // While loading, the 96 dp box shows only the raw animation; the button and the pulse
            // circle are composed only when not loading.
            if (isLoading) {
                RawAnimation(2131755019)
            } else {
                // Drawn first so it sits behind the button, and it shows as a ring only while
                // animatedSize is above 64 dp; the parent box caps it at 96 dp.
                Box(
                    modifier = Modifier
                        .size(animatedSize)
                        .background(ColorPalette.Tones.aqua, CircleShape)
                )
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .border(1.dp, ColorPalette.Basics.sky, CircleShape)
                        .background(ColorPalette.Basics.white, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Remembered so ClickableAction receives the same NoOpAction instance on every
                    // recomposition.
                    val onAction = remember { NoOpAction() }
                    SearchIcon(ClickableAction(2131231123, onAction))
                }
            }
        }
        // With empty text, the two lines show a fixed prompt and subtitle; otherwise the text
        // takes the first line and the second line is kept but left empty.
        if (text == "") {
            DText("Bol kar samuh dundhe", AppColors.titleMedium)
            DText("Hanuman Bhakt", AppColors.labelMedium, color = ColorPalette.Basics.silver)
        } else {
            DText(text, AppColors.titleMedium)
            DText("", AppColors.labelMedium, color = ColorPalette.Basics.silver)
        }
        Spacer(modifier = Modifier.height(40.dp))
    }

    // Created once and launched under a constant key, so the step runs once per entry into
    // composition and is cancelled when VoiceTextBody leaves it.
    val micStep = remember { MicAnimationStep(micSize) }
    LaunchedEffect(key1 = true) { micStep.invokeSuspend() }
}

/**
 * The border turns fog once text is non-empty and otherwise matches the frost background, so the
 * outline appears only while the field holds text.
 */
@Composable
fun UserScreen.SearchTextField(text: String, onChange: (String) -> Unit) {
    // Must be attached to the field by the focusRequester modifier before anything calls
    // requestFocus on it.
    val focusRequester = remember { FocusRequester() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .height(50.dp)
            .background(ColorPalette.Basics.frost, CircleShape)
            .border(
                width = 1.dp,
                color = if (text != "") ColorPalette.Basics.fog else ColorPalette.Basics.frost,
                shape = CircleShape
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        SearchCloseIcon(text != "", focusRequester, onChange)
        Spacer(modifier = Modifier.size(8.dp))
        // weight(1f) gives the field all the width left after the icons and spacers, and the Box
        // lets the placeholder draw over the empty field.
        Box(modifier = Modifier.weight(1f)) {
            // The remembered ProjectionFunction receives every focus change of the field.
            val onFocusChange = remember { ProjectionFunction(0) }
            BasicTextField(
                value = text,
                onValueChange = onChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { onFocusChange(it) }
                    .focusRequester(focusRequester),
                textStyle = TextStyle(
                    color = ColorPalette.Basics.charcoal,
                    fontSize = 18.sp,
                    fontFamily = AppFonts.title
                ),
                cursorBrush = Brush.verticalGradient(listOf(ColorPalette.Tones.navy, ColorPalette.Tones.navy)),
                singleLine = true
            )
            // Placeholder while the field is empty
            if (text == "") {
                DText("Search Samuh", AppColors.titleSmall, color = ColorPalette.Basics.silver)
            }
        }
        ScreenBackButton()
        // Rebuilt whenever text changes, but the LaunchedEffect below has a constant key, so it
        // runs only the instance from the first composition.
        val focusEffect = remember(text) { SearchFocusEffect(text, focusRequester) }
        LaunchedEffect(key1 = true) { focusEffect.invokeSuspend() }
        Spacer(modifier = Modifier.size(16.dp))
    }
}

/**
 * Uses the same icon resource id as the microphone button but wraps it in PrimaryActionButton,
 * with an action that calls the screen's goBack; the lambda is remembered per UserScreen receiver.
 */
@Composable
fun UserScreen.ScreenBackButton() {
    val onBack = remember(this) { { goBack() } }
    SearchIcon(PrimaryActionButton(2131231123, onBack))
}

/**
 * Shows a PermissionRequestButton labelled Microphone for RECORD_AUDIO with no cancel option, and
 * passes VoiceSearchContent, built from the chat input callback and the screen, as its content.
 */
@Composable
fun MicrophonePermission(screen: GroupJoinScreen, chatInput: (String) -> Unit) {
    PermissionRequestButton(
        text = "Microphone",
        permissionName = "android.permission.RECORD_AUDIO",
        showCancel = false,
        content = { VoiceSearchContent(chatInput, screen) }
    )
}
