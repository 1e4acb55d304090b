/*
 * Lays out the photo-source choices between 32 dp spacers: a camera button that opens the owner's
 * camera overlay, and a gallery picker that hands chosen images straight to the owner's
 * imageListener.
 */
package screen.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.minelia.AddImageComponentWithTitle
import app.minelia.TitledIconButton

class VerticalModalContent(private val owner: StatusProfileEdit) {
    /**
     * Declared on ColumnScope, so it must be called inside a column, as SectionHeader's content
     * does in BottomSheetContent.
     */
    @Composable
    fun ColumnScope.Content() {
        Spacer(modifier = Modifier.height(32.dp))
        Column (modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            TitledIconButton(owner.extra.camera_title) {
                owner.startCameraAction()
            }
            AddImageComponentWithTitle(owner.extra.gallery_title, owner.imageListener)
        }
        Spacer(modifier = Modifier.height(32.dp))
    }

}
