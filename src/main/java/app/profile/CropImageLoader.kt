package app.profile

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The cropped image is passed on as a one-element list before the overlay is closed.
 */
suspend fun ProfileEditScreen.cropImageLoader(bitmap: Uri) {
    imageListener(listOf(bitmap))
    // Closing the overlay touches UI state, so it runs on the main dispatcher
    CoroutineScope(Dispatchers.Main).launch {
        cropImageReset()
    }
}
