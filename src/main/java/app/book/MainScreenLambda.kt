package app.book

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.lists.LazyContentLambda
import app.bottomsheet.MainScope

// Main content of the book screen: a lazy column filled with the screen's list content.
object MainScreenLambda {

    /**
     * The content is rebuilt only when host changes, so recompositions with the same screen reuse
     * it.
     */
    fun Function3(host: BookScreen): @Composable MainScope.() -> Unit = {
        val content = remember(host) { LazyContentLambda(1, host) }
        LazyColumn(content = content)
    }
}
