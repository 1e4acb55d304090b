/*
 * Builds the profile edit form and the image crop overlay as extensions on ProfileEditScreen, and
 * the file-level annotations put these top-level functions into a JVM facade class named
 * ProfileEditScreenKt. The form seeds name, mobile and gender state from the current user. It
 * enables saving only when those inputs pass local checks. It passes the same state holders to a
 * click action that runs saveProfileTask on an IO coroutine. The overlay shows the cropper for the
 * selected image and either hands the cropped Uri to cropImageLoader or clears the selection and
 * closes itself.
 */
@file:JvmMultifileClass
@file:JvmName("ProfileEditScreenKt")

package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.minelia.UserProfilePic
import app.minelia.GenderSelector.showGenderPicker
import app.camera.ui.ImageCropper
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.DTextInput
import app.database.ColorPalette.Basics
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.Gender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ProfileEditScreen.ProfileEdit() {

    val user = userContext.user
    // Only the exact origin "status" picks the status title; any other value falls back to the
    // general title.
    val isFromStatus = origin == "status"
    val titleText = if (isFromStatus) {
        editProfileExtra.title_status
    } else {
        editProfileExtra.title
    }
    // remember has no keys, so these fields copy the user only on first composition; later changes
    // to userContext.user do not reset what was typed.
    val nameText = remember { mutableStateOf(TextFieldValue(user.name)) }
    // The stored phone has the form "<code>-<number>"; only the number part is edited
    val mobileText = remember { mutableStateOf(TextFieldValue(user.phone?.split("-")?.getOrNull(1) ?: "")) }
    // Gender is matched by enum name; a missing or unknown stored value becomes Gender.NONE, which
    // keeps the save button disabled until the user picks one.
    val gender = remember { mutableStateOf(Gender.entries.firstOrNull { it.name == user.gender } ?: Gender.NONE) }

    // Shared with saveProfileTask, which sets it true while the update runs so the button shows
    // its loading state.
    val loading = remember { mutableStateOf(false) }


    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(8.dp))
            DText(titleText, AppColors.primary)
            Spacer(Modifier.size(16.dp))
            Box(modifier = Modifier.size(72.dp)) {
                // The camera tap switches the screen's display mode to the photo route.
                UserProfilePic(user,
                    onCameraClick = { setDisplayMode(ProfileEditScreen.setPhotoRoute) })
            }
            Spacer(Modifier.size(16.dp))
            DTextInput(nameText.value,
                label = editProfileExtra.name_title,
                placeholder = "",
                maxLines = Int.MAX_VALUE,
                onValueChange = { nameText.value = it },
            )
            Spacer(Modifier.size(16.dp))
            DTextInput(mobileText.value,
                label = editProfileExtra.mobile_title,
                placeholder = "",
                keyboardType = KeyboardType.Number,
                leadingContent = IndiaFlagPrefixHolder.IndiaFlagPrefixContent,
                maxLines = Int.MAX_VALUE,
                onValueChange = { mobileText.value = it },
            )
            Spacer(Modifier.size(16.dp))
            DText(editProfileExtra.gender_title, AppColors.body, Modifier.align(Alignment.Start).padding(start = 16.dp), Basics.steel)
            Spacer(Modifier.size(16.dp))
            showGenderPicker(editProfileExtra.gender_map, gender.value, onUpdate = { gender.value = it })
            Spacer(Modifier.size(16.dp))
            Spacer(modifier = Modifier.weight(1f))
            // Saving needs a trimmed name of at least 3 characters, a chosen gender and a mobile
            // text of 10 or 11 characters; for example "  Al " trims to length 2 and stays
            // disabled. Length counts raw text, and non-digits are stripped only at save time. The
            // click lambda is remembered per receiver and reads the state holders when clicked.
            AdSkipButton(
                text = editProfileExtra.save_profile,
                enabled = nameText.value.text.trim().length >= 3 && gender.value != Gender.NONE && (mobileText.value.text.length == 10 || mobileText.value.text.length == 11),
                isLoading = loading.value,
                onClick = remember(this@ProfileEdit) { SuggestionSubmitAction(loading, mobileText, nameText, gender) }
            )
            Spacer(Modifier.size(56.dp))
        }
    }
}
@Composable
fun ProfileEditScreen.CropOverlay() {
    // A null cropped Uri is ignored; a non-null one goes to cropImageLoader on an IO coroutine,
    // which resets the overlay on the main dispatcher.
    Box(modifier = Modifier.systemBarsPadding()) {
        // The cropper shows only while an image is selected; cancelling clears it and removes
        // the overlay.
        selectedImages.value?.let { uri ->
            ImageCropper(uri,
                { CoroutineScope(Dispatchers.IO).launch { it?.let { cropImageLoader(it) } } },
                { selectedImages.value = null; removeOverlay(ProfileEditScreen.cropOverlayRoute) },
            )
        }
    }
}

/**
 * Each click launches a new coroutine in a fresh scope that is not tied to the composition.
 */
fun ProfileEditScreen.SuggestionSubmitAction(loading: MutableState<Boolean>, phone : MutableState<TextFieldValue>, name : MutableState<TextFieldValue>, genderSelected : MutableState<Gender>): () -> Unit =
    { CoroutineScope(Dispatchers.IO).launch { saveProfileTask(loading, phone, name, genderSelected) } }
