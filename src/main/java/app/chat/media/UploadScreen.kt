/*
 * Extends GroupChatScreen with a full-screen white upload panel holding a single row of two
 * entries: an image picker and a Camera button. Both hand off to the screen's own upload and
 * overlay methods.
 */
package app.chat.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.GroupChatScreen
import app.camera.ui.CameraOverlayTab
import app.minelia.AddImageListenerComponent
import app.minelia.TitledIconButton
import app.database.ColorPalette

@Composable
fun GroupChatScreen.UploadScreen() {

    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.Basics.white)) {
        Column(modifier = Modifier.fillMaxSize(),) {

            Row( modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Each picked item is wrapped in a one-element list before it goes to uploadMedia.
                AddImageListenerComponent { uploadMedia(listOf(it)) }

                // Tapping Camera opens the camera overlay tab rather than uploading anything
                // directly.
                TitledIconButton("Camera") {
                    addOverlay(CameraOverlayTab.cameraOverlayTab)
                }
            }

        }

    }

}
