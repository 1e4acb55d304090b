package app.mantra.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dalriza.sanatan.data.Post

internal class MantraItemsLambda(
    private val screen: MantraListScreen,
    val posts: State<List<Post>>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int){
        // Shown numbers start at one, so index 0 renders as "1.". Without a post, the id passed is
        // "ALL_MANTRA".
        screen.renderItem(index + 1,
            posts.value[index],
            screen.post?.get_id() ?: "ALL_MANTRA")
    }
}
