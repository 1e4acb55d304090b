/*
 * Renders one row of the mandir list: the post at the given index, drawn by MandirRow, with a 1dp
 * full-width divider below it.
 */
package app.mandir

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.database.ColorPalette
import com.dalriza.sanatan.data.Post

@Composable
fun LazyItemScope.MandirItemsBlock(screen: MandirListScreen, son: State<List<Post>>, p2: Int) {
    // Reads the current list value directly, so p2 must be below its size; MandirHeader only
    // passes indices taken from that same list's size.
    val post = son.value[p2]
    // Only the first entry is open to users without premium
    val isLocked = p2 > 0 && !screen.userContext.user.isPremium()

    Column {

        MandirRow(screen, post, isLocked)

        // The divider is drawn under every entry, including the last.
        Box(
            Modifier.background(
                ColorPalette.Basics.fog
            ).fillMaxWidth().height(1.dp)
        )

    }
}
