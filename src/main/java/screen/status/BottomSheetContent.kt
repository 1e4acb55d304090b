/*
 * Fills the add-photo sheet with a header titled from the owner's extra text, holding
 * VerticalModalContent's camera and gallery choices.
 */
package screen.status

import androidx.compose.runtime.Composable

import app.bottomsheet.BottomSheetScope
import app.bottomsheet.SectionHeader

class BottomSheetContent(private val owner: StatusProfileEdit) {
    @Composable
    fun BottomSheetScope.Content() {
        SectionHeader(
            owner.extra.add_photo_title,
        ) {
            VerticalModalContent(owner).run {
                Content()
            }
        }

    }

}
