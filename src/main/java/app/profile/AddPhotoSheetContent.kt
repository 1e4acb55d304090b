/*
 * Fills the add-photo bottom sheet with a section header and a row of two choices, camera and
 * gallery, labelled from the view model's editProfileExtra texts. The camera button hands off to
 * openCamera. The gallery picker feeds its result back into the view model, opens the crop overlay
 * and closes the sheet.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetComponentType
import app.bottomsheet.BottomSheetScope
import app.bottomsheet.SectionHeader
import app.minelia.AddImageComponentWithTitle
import app.minelia.TitledIconButton

@Composable
fun BottomSheetScope.AddPhotoSheetContent(
    viewModel: ProfileEditScreen
) {
    SectionHeader(
        label = viewModel.editProfileExtra.add_photo_title,
        content = {
            Spacer(Modifier.height(32.dp))
            Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                TitledIconButton(
                    title = viewModel.editProfileExtra.camera_title,
                    onClick = { viewModel.openCamera() }
                )
                AddImageComponentWithTitle(
                    title = viewModel.editProfileExtra.gallery_title,
                    imageListener = { paths ->
                        if (!paths.isEmpty()) {
                            viewModel.selectedImages.value = paths[0]
                            // The path is stored before the crop overlay is added, and the sheet
                            // is closed last by switching the display mode to NONE.
                            viewModel.addOverlay(ProfileEditScreen.cropOverlayRoute)
                            viewModel.setDisplayMode(BottomSheetComponentType.NONE)
                        }
                    }
                )
            }
            Spacer(Modifier.height(32.dp))
        }
    )
}
