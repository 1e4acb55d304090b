/*
 * Places the animated sheet at the bottom-center of a box that fills 90% of the available height.
 * The visibility flag and dismiss callback go to AnimatedBottomSheet, together with crossfaded
 * content built from the selected type, the layouts map and the shared height array.
 */
package app.bottomsheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun SheetLayoutLambda(
    scope: AnimatedVisibilityScope,
    visible: Boolean,
    onDismiss: () -> Unit,
    items: State<BottomSheetComponentType>,
    layouts: LinkedHashMap<BottomSheetComponentType, BottomSheetComponent>,
    peekHeightRef: FloatArray
) {

    Box(
        modifier = Modifier.fillMaxHeight(0.9f),
        contentAlignment = Alignment.BottomCenter
    ) {

        // This makes the passed AnimatedVisibilityScope the receiver for the AnimatedBottomSheet
        // call.
        with(scope) {
            AnimatedBottomSheet(
                inStates = visible,
                hide = onDismiss,
                content = { SheetContentLambda(items, layouts, peekHeightRef) }
            )
        }

    }

}
