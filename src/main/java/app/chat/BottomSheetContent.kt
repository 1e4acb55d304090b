package app.chat

import androidx.compose.runtime.Composable
import app.bottomsheet.VerticalModal

@Composable
internal fun BottomSheetContent(screen: GroupHomeScreen) {
    // The leave-group entry is placed inside a VerticalModal built from more_options.
    VerticalModal(screen.extra.more_options) {
        VerticalModalContent(screen)
    }
}
