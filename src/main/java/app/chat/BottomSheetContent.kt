/*
 * Renders a section header titled with the screen's more_options text, wrapping
 * VerticalModalContent.
 */
package app.chat

import androidx.compose.runtime.Composable
import app.bottomsheet.SectionHeader

@Composable
internal fun BottomSheetContent(screen: GroupHomeScreen) {
    SectionHeader(screen.extra.more_options) {
        VerticalModalContent(screen)
    }
}
