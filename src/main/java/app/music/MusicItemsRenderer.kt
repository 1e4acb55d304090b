/*
 * Draws one grid row with two equal-width music tiles, a 16dp gap between them and a 16dp gap
 * below. It reads the shared posts state, so every row sees the same current list.
 */
package app.music

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.Post

class MusicItemsRenderer(private val screen: MusicScreen2, private val posts:State<List<Post>>) {
    @Composable
    operator fun invoke(index: Int) {
        val list = posts.value

        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            Box(modifier = Modifier.weight(1f)) {
                // Row i shows posts 2i and 2i + 1, so row 2 shows posts 4 and 5. getOrNull gives
                // null past the end, which leaves that cell empty.
                val p = list.getOrNull(index* 2)
                MusicComponents.renderMusicPost(screen,p)
            }
            Spacer(modifier = Modifier.size(16.dp))
            Box(modifier = Modifier.weight(1f)) {
                val p2 = list.getOrNull(index * 2 + 1)
                MusicComponents.renderMusicPost(screen,p2)
            }
        }
        Spacer(modifier = Modifier.size(16.dp))
    }

}
