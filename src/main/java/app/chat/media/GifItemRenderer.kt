/*
 * Draws one grid cell: the GIF at the given index of the observed list, padded by 2 dp, with taps
 * forwarded to the select listener.
 */
package app.chat.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.GifObject

class GifItemRenderer(
    private val selectListener: (String) -> Unit,
    private val gifs: State<List<GifObject>>
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        Box(modifier = Modifier.Companion.padding(2.dp)) {
            // The list is read from the State at composition, so the index must lie within its
            // current size.
            GifView(gifs.value[index], selectListener)
        }
    }
}
