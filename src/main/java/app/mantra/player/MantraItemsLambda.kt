package app.mantra.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dalriza.sanatan.data.Post

// Compose can't compile a class with a composable function type as its supertype: invoke is
// an operator that the callers call in their composable lambdas.
internal class MantraItemsLambda(
    private val screen: MantraListScreen,
    val posts: State<List<Post>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int){
        // Shown numbers start at one, so index 0 renders as "1.". Without a post, the id passed is
        // "ALL_MANTRA".
        screen.renderItem(index + 1,
            posts.value[index],
            screen.post?._id ?: "ALL_MANTRA")
    }
}
