/*
 * Clears the selected image, then removes the crop overlay route.
 */
package app.profile

suspend fun ProfileEditScreen.cropImageReset() {
    selectedImages.value = null
    removeOverlay(ProfileEditScreen.cropOverlayRoute)
}
