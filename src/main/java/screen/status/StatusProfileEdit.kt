/*
 * Edits the user's profile in a two-page pager: page 0 takes the name and photo, page 1 the
 * business details, all labelled from a StatusProfileExtra. The companion's Content builds the
 * screen only once the user's post yields that extra. Photos from the camera drawer or the gallery
 * picker go to imageListener, which onInit creates and which uploads them and closes the sheet.
 * Finishing page 0 scrolls to page 1, and saving there calls goBack.
 */
package screen.status

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.bottomsheet.BottomSheetComponent
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.ScreenState
import app.bottomsheet.SheetSlot
import app.bottomsheet.UserContext
import app.bottomsheet.UserScreen
import app.bottomsheet.OverlayComposables.rememberViewModel
import app.camera.ui.CameraOverlayTab
import app.repo.PostRepository
import com.dalriza.sanatan.data.StatusProfileExtra
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.input.KeyboardType
import app.repo.UserRepository
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.ButtonStyle
import app.ui.screens.DText
import app.ui.screens.DTextInput
import app.minelia.UserProfilePic
import kotlinx.coroutines.launch

/**
 * Every label comes from extra, so an instance can only exist once the user's post has supplied
 * one.
 */
class StatusProfileEdit(
    state: ScreenState,
    user: UserContext,
    val extra: StatusProfileExtra
) :
    UserScreen(state, user) {

    companion object {
        @Composable
        fun Content(user: UserContext) {
            // Renders nothing while rememberUserPost returns null or the post has no
            // statusEditProfileExtra; the screen appears once both are available.
            PostRepository.rememberUserPost(user.user, "status_profile_edit_page")?.let { post ->
                post.statusEditProfileExtra()?.let { extra ->
                    rememberViewModel("ProfileEditScreen").run {
                        // the screen is rebuilt only when the user changes
                        remember(user.user) { StatusProfileEdit(this, user, extra) }.Content()
                    }
                }
            }
        }

        /**
         * Display-mode key for the footer sheet: the avatar's camera click sets it, and
         * ProfilePhotoLambda resets the mode to NONE after an upload.
         */
        val setPhoto = BottomSheetComponentType("SET_PHOTO")
    }

    @Composable
    override fun onInit() {
        val context = LocalContext.current
        // imageListener is lateinit, so this must run before getDrawerItems or the photo sheet
        // reads it, or the access throws UninitializedPropertyAccessException; remember keeps one
        // lambda, bound to the first composition's context.
        imageListener = remember { ProfilePhotoLambda(this).invoke(context) }
    }

    lateinit var imageListener: suspend (List<Uri>) -> Unit

    /** The add-photo sheet's camera button: the camera overlay takes the photo for [imageListener]. */
    fun startCameraAction() {
        // ProfilePhotoLambda removes this same overlay once the captured photos are uploaded.
        addOverlay(CameraOverlayTab.cameraOverlayTab)
    }

    override fun getFooterItems() = listOf(
        BottomSheetComponent(setPhoto) {
            // apply supplies the BottomSheetContent receiver, while the sheet lambda supplies the
            // BottomSheetScope receiver that Content extends.
            BottomSheetContent(this@StatusProfileEdit).apply {
                Content()
            }
        }
    )

    override fun getBottomItems() = listOf(
        SheetSlot {
            ProfileEditPager()
        }
    )

    override fun getDrawerItems() = listOf(
        CameraOverlayTab.create(imageListener)
    )

    override fun getOverlayItems() = listOf(createTopBar())

}

@Composable
fun StatusProfileEdit.ProfileEdit(onSuccess: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(8.dp))
            DText(extra.title_status, AppColors.primary)
            // Remembered without keys, so the field is seeded once from the current name, and
            // later changes to the user's name don't reset it.
            val name = remember { mutableStateOf(TextFieldValue(userContext.user.name)) }
            val loading = remember { mutableStateOf(false) }
            // Saving runs in the lifecycle owner's scope, so it keeps going if this page leaves
            // composition but stops when that lifecycle is destroyed.
            val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
            Spacer(Modifier.height(16.dp))
            Box(modifier = Modifier.height(88.dp)) {
                UserProfilePic(user = userContext.user, onCameraClick = { setDisplayMode(StatusProfileEdit.setPhoto) })
            }
            Spacer(Modifier.height(16.dp))
            DTextInput(name.value, label = extra.name_title, placeholder = "", maxLines = Int.MAX_VALUE) { name.value = it }
            Spacer(Modifier.height(32.dp))
            // Continue only once the trimmed name has at least 3 characters
            val enabled = name.value.text.trim().length >= 3
            // For example "  ab " trims to two characters and keeps the button disabled, while
            // "abc" enables it.
            AdSkipButton(extra.continue_text, enabled = enabled, isLoading = loading.value) {
                lifecycleScope.launch {
                    // loading drives the button's busy state while updateName runs, and onSuccess
                    // fires only after the update returns.
                    loading.value = true
                    UserRepository.updateName(name.value.text)
                    loading.value = false
                    onSuccess()
                }
            }
            Spacer(Modifier.height(56.dp))
        }
    }
}

@Composable
fun StatusProfileEdit.BusinessDetailEdit() {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(8.dp))
            DText(extra.title_business, AppColors.primary)
            // Each field starts from the stored business detail; a missing bdetail or field gives
            // empty text.
            val name = remember { mutableStateOf(TextFieldValue(userContext.user.bdetail?.name ?: "")) }
            val phone = remember { mutableStateOf(TextFieldValue(userContext.user.bdetail?.phone ?: "")) }
            val desc = remember { mutableStateOf(TextFieldValue(userContext.user.bdetail?.desc ?: "")) }
            val loading = remember { mutableStateOf(false) }
            val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope

            Spacer(Modifier.height(16.dp))
            DTextInput(name.value, label = extra.bname_title, placeholder = "", maxLines = Int.MAX_VALUE) { name.value = it }
            Spacer(Modifier.height(16.dp))
            // Only the keyboard is numeric; the text itself is not checked before saving.
            DTextInput(
                phone.value,
                label = extra.bmobile_title,
                placeholder = "",
                keyboardType = KeyboardType.Number,
                maxLines = Int.MAX_VALUE
            ) { phone.value = it }
            Spacer(Modifier.height(16.dp))
            DTextInput(desc.value, label = extra.bdesc, placeholder = "", maxLines = Int.MAX_VALUE) { desc.value = it }

            Spacer(Modifier.height(16.dp))
            // Saves all three fields as typed, with no required field, then leaves the screen
            // through goBack.
            AdSkipButton(extra.save_profile, isLoading = loading.value) {
                lifecycleScope.launch {
                    loading.value = true
                    UserRepository.updateBusinessDetail(name.value.text, phone.value.text, desc.value.text)
                    loading.value = false
                    goBack()
                }
            }
            Spacer(Modifier.height(24.dp))
            // This text-style button runs the same save as the one above, so skipping still stores
            // whatever the fields hold.
            AdSkipButton(extra.skip_text, style = ButtonStyle.TEXT, isLoading = loading.value) {
                lifecycleScope.launch {
                    loading.value = true
                    UserRepository.updateBusinessDetail(name.value.text, phone.value.text, desc.value.text)
                    loading.value = false
                    goBack()
                }
            }
            Spacer(Modifier.height(56.dp))
        }
    }
}

@Composable
fun StatusProfileEdit.ProfileEditPager() {
    val scope = rememberCoroutineScope()
    // Two pages with swiping disabled: page 1 is reached only through ProfileEdit's onSuccess, and
    // nothing here scrolls back to page 0.
    val pagerState = rememberPagerState { 2 }
    HorizontalPager(state = pagerState, userScrollEnabled = false) { page ->
        if (page == 0)
            ProfileEdit { scope.launch { pagerState.animateScrollToPage(1) } }
        else
            BusinessDetailEdit()
    }
}
