package app.mantra.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.BottomSheetScope
import app.dfile.viewer.postView

/**
 * Sheet body written as a class that implements the composable BottomSheetScope lambda type, so it
 * can be passed wherever that content lambda is expected.
 * (Compose can't compile a composable function type as a supertype: invoke is an operator that the
 * sheet's content lambda calls.)
 */
class BottomSheetContent(
    private val mantraState: RingtoneState
) {

    @Composable
    operator fun invoke(scope: BottomSheetScope) {

        // Full width but only 60% of the available height, with the posted view centred in it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.6f)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            postView(mantraState.text) { RingtoneContent(mantraState, it) }
        }
    }
}
