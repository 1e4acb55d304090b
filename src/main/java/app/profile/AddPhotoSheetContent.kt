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
import app.bottomsheet.VerticalModal
import app.minelia.AddImageComponentWithTitle
import app.minelia.TitledIconButton

/**
 * Only the first picked gallery path is used. An empty pick changes nothing.
 */
@Composable
fun BottomSheetScope.AddPhotoSheetContent(
    viewModel: ProfileEditViewModel
) {
    VerticalModal(
        title = viewModel.editProfileExtra.add_photo_title,
        actions = {
            Spacer(Modifier.height(32.dp))
            Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                TitledIconButton(
                    title = viewModel.editProfileExtra.camera_title,
                    source = { viewModel.openCamera() }
                )
                AddImageComponentWithTitle(
                    title = viewModel.editProfileExtra.gallery_title,
                    source = { paths ->
                        if (!paths.isEmpty()) {
                            // An empty selection skips this whole block, so no overlay opens and
                            // the display mode is left as it was.
                            viewModel.selectedImages.value = paths[0]
                            // The path is stored before the crop overlay is added, so the image is
                            // already set when the overlay appears.
                            viewModel.addOverlay(ProfileEditViewModel.Companion.cropOverlayRoute)
                            // The display mode is set to NONE only after a path was accepted.
                            viewModel.setDisplayMode(BottomSheetComponentType.NONE)
                        }
                    }
                )
            }
            Spacer(Modifier.height(32.dp))
        }
    )
}
