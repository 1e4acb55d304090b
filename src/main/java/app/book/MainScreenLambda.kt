package app.book

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyListScope
import app.bottomsheet.MainScope

// Main content of the book screen: a lazy column filled with the screen's list content.
object MainScreenLambda {

    /**
     * The content is rebuilt only when host changes, so recompositions with the same screen reuse
     * it.
     */
    fun mainContent(host: BookScreen): @Composable MainScope.() -> Unit = {
        // The section rows of the book page (DispatchingLambda kind 1 with ReaderItemLambda kind 0).
        val content: LazyListScope.() -> Unit = remember(host) {
            { val sections = host.bookExtra.section_new; items(sections.size) { host.sectionContent(sections[it]) } }
        }
        LazyColumn(content = content)
    }
}
