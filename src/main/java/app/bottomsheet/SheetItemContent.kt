/*
 * Renders the content registered for one sheet type and records its pixel height in heightRef[0].
 * A type with no content instead gets an empty full-width box of the last recorded height, so the
 * sheet does not collapse.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity

@Composable
fun SheetItemContent(
    key: BottomSheetComponentType,
    items: LinkedHashMap<BottomSheetComponentType, BottomSheetComponent>,
    heightRef: FloatArray
) {
    val content = items[key]?.content

    if (content != null) {
        Box(modifier = Modifier.onGloballyPositioned { heightRef[0] = it.size.height.toFloat() }) {
            content(BottomSheetScope())
        }
    } else {
        // Spacer keeping the last measured height
        val dp = with(LocalDensity.current) { heightRef[0].toDp() }
        Box(Modifier.fillMaxWidth().height(dp))
    }
}
