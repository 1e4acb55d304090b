/*
 * Decides what the signed-in user sees at the top level and keeps that user's data fresh.
 * MainScreen refreshes the user once, then reads the current user from UserRepository to choose
 * between the auth flow and the main content. The main content adds background work: a post sync
 * keyed on language, a referral call when a link appears, and a refresh on resume after five
 * minutes. PhoneOverlay asks premium users without a usable phone number to enter one, saving it
 * through UserRepository with a "91-" prefix. All network work runs on new IO coroutine scopes
 * rather than the composition scope.
 */
package app.main.screen

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.bottomsheet.OverlayComposables
import app.repo.PostRepo
import app.repo.UserRepository
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.DTextInput
import app.database.GradientBrushes
import app.database.ColorPalette
import app.database.throttledClickable
import app.mantra.player.MantraHeader
import app.database.LinkData
import com.dalriza.sanatan.data.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun MainScreen(navigator: MainNavigator, clear: () -> Unit) {
    // Starts the one-time refresh before the user is read, so a later recomposition can pick up
    // the refreshed user.
    SyncUser()
    val user = UserRepository.getCurrentUser()
    Box(contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxSize().background(ColorPalette.Basics.snow)){
        // A missing user, or one with an empty language, cannot use the main content because the
        // post sync below is keyed on that language.
        if(user == null|| user.lang == "") {
            AuthFlowScreen.launcher.show(user)
        }
        else if(user.email?.contains("company.example") == true) {
            AuthFlowScreen.launcher.show(user)
        }
        else {
            // Registers the resume observer only for users who reach the main content.
            DataUpdater(user)
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxSize()){
                ProfileSection(user, navigator, clear)
                MantraHeader(user)
                PhoneOverlay(user)
            }

            // Re-runs the post sync whenever the user's language changes, not on every
            // recomposition.
            LaunchedEffect(user.lang) { PostRepo.shared.sync(user.lang) }
            // Keyed on the link value, so each new link triggers one referral call, and a null
            // link does nothing.
            LaunchedEffect(LinkData.instance.state.value) {
                val link = LinkData.instance.state.value
                if(link != null) CoroutineScope(Dispatchers.IO).launch { phoneSendCoroutine(link) }
            }
        }
    }
    // Drawn after the outer Box, so the banner sits above every branch chosen here.
    OverlayComposables.renderAnimatedBanner()
}

@Composable
fun PhoneOverlay(user: User) {

    // Both flags are remembered per composition: showOverlay is set by the effect below, and
    // isSaving drives the button's loading state during a save.
    val showOverlay = remember { mutableStateOf(false) }
    val isSaving = remember { mutableStateOf(false)}

    if(showOverlay.value) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .background(GradientBrushes.softShadow)
                .throttledClickable {}
                .padding(horizontal = 24.dp, vertical = 60.dp)
                .imePadding()
        ) {

            // Nothing is shown until the profile edit post is available
            val extra = PostRepo.rememberUserPost(user, "profile_edit_page")?.editProfileExtra() ?: return

            Box(modifier = Modifier.background(ColorPalette.Basics.surface, RoundedCornerShape(16.dp))){
                // The stored phone has the form "prefix-number", so "91-0123456789" pre-fills the
                // field with "0123456789"; a value without a dash pre-fills nothing.
                val phoneText = remember {
                    mutableStateOf(TextFieldValue(text = user.phone?.split("-")?.getOrNull(1) ?: ""))
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(48.dp))
                    DText(extra.mobile_extra ?: "", conf = AppColors.body, modifier = Modifier.padding(horizontal = 16.dp))
                    Spacer(modifier = Modifier.height(24.dp))

                    DTextInput(
                        value = phoneText.value,
                        label = extra.mobile_title,
                        placeholder = "",
                        keyboardType = KeyboardType.Number,
                        leadingContent = { DText("+91", conf = AppColors.body) },
                        onValueChange = { text ->
                            phoneText.value = text
                        }
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // Counts only digits, since only digits are saved. Save stays disabled unless
                    // the digit count is 10 or 11.
                    val digitCount = phoneText.value.text.count { it.isDigit() }
                    val isValid = (digitCount == 10 || digitCount == 11)
                    // The save is launched on a new IO scope, so it keeps running if this overlay
                    // leaves the composition.
                    AdSkipButton(extra.save_profile, enabled = isValid, isLoading = isSaving.value,
                        onClick = {
                            CoroutineScope(Dispatchers.IO).launch { submitProfileCoroutine(user, isSaving, phoneText) }
                        })
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }

        }

    }

    LaunchedEffect(user) {
        // Shows the overlay only to premium users whose phone is null or under 10 characters. A
        // saved "91-" plus 10 digits is 13 characters long, so the overlay stays hidden after a
        // successful save.
        if((user.phone == null || user.phone!!.length < 10) && user.isPremium()) showOverlay.value = true
        else showOverlay.value = false
    }

}

@Composable
fun DataUpdater(user: User) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The start time is taken at first composition, so the first refresh needs a resume more than
    // five minutes later.
    var lastUpdateTime = remember { System.currentTimeMillis() }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // 5 × 60 × 1000 = 300000 ms; the timestamp is reset before launching, so quick
                // repeated resumes start only one refresh.
                if (System.currentTimeMillis() - lastUpdateTime > 5 * 60 * 1000) {
                    lastUpdateTime = System.currentTimeMillis()
                    CoroutineScope(Dispatchers.IO).launch { userUpdateCoroutine() }
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the owner changes or the effect leaves stops refreshes for a
        // screen that is gone.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
@Composable
fun SyncUser() { LaunchedEffect(true){ CoroutineScope(Dispatchers.IO).launch { syncUserCoroutine() } } }

private suspend fun syncUserCoroutine() { UserRepository.refreshUser() }

private suspend fun submitProfileCoroutine(
    user: User,
    isSaving: MutableState<Boolean>,
    phoneText: MutableState<TextFieldValue>
) {
    isSaving.value = true
    // Non-digits are stripped before saving, so "01234 56789" is stored as "91-0123456789"; the
    // name and gender are passed back unchanged.
    UserRepository.updateUser(user.name, user.gender,
        "91-"+phoneText.value.text.filter { it.isDigit() })
    isSaving.value = false
}

private suspend fun userUpdateCoroutine() {
    Log.w("DataUpdater", "Updating the User")
    UserRepository.refreshUser()
}

private suspend fun phoneSendCoroutine(link: String) { UserRepository.applyReferral(link) }
