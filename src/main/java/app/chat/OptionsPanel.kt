/*
 * Shows a row of three equal-width tap targets under the chat input. The first adds the camera
 * overlay to the screen, and the other two open the system content picker filtered by MIME type.
 * Both picker targets share one launcher, so the URIs chosen from either come back to the same
 * callback and go to uploadMedia in a coroutine tied to this composable.
 */
package app.chat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.camera.ui.CameraOverlayTab
import app.ui.screens.AppColors
import app.ui.screens.DText
import kotlinx.coroutines.launch

/**
 * The attachment options under the input box: the camera overlay, or a picture or a document from
 * the device, each sent to the group through [GroupChatScreen.uploadMedia].
 */
@Composable
fun GroupChatScreen.OptionsPanel() {
    val scope = rememberCoroutineScope()
    // GetMultipleContents gives an empty list when the user backs out of the picker, so nothing is
    // uploaded then. The upload runs in the remembered scope, which is cancelled when this panel
    // leaves the composition.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) scope.launch { uploadMedia(uris) }
    }
    Row(Modifier.fillMaxWidth().padding(8.dp)) {
        Box(Modifier.weight(1f).clickable { addOverlay(CameraOverlayTab.cameraOverlayTab) }.padding(16.dp), contentAlignment = Alignment.Center) {
            DText("Camera", AppColors.label)
        }
        Box(Modifier.weight(1f).clickable { picker.launch("image/*") }.padding(16.dp), contentAlignment = Alignment.Center) {
            DText("Gallery", AppColors.label)
        }
        Box(Modifier.weight(1f).clickable { picker.launch("application/pdf") }.padding(16.dp), contentAlignment = Alignment.Center) {
            DText("Document", AppColors.label)
        }
    }
}
