/*
 * Crossfades between sheet contents whenever the selected type changes, rendering each key through
 * SheetItemContent with the shared height array.
 */
package app.bottomsheet

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun SheetContentLambda(
    selected: State<BottomSheetComponentType>,
    options: LinkedHashMap<BottomSheetComponentType, BottomSheetComponent>,
    peekHeightRef: FloatArray
) {
    Crossfade(targetState = selected.value, label = "BottomSheet") { key ->
        SheetItemContent(key, options, peekHeightRef)
    }
}
