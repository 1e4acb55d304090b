/*
 * Acts as a composable lambda that picks its content by index. Index 0 shows the share sheet for a
 * BookReaderScreen's post; any other index draws a MantraPlayer with its update hook and start
 * coroutine.
 */
package app.book

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import app.bottomsheet.UserScreen
import app.minelia.ShareContent
import app.mantra.player.MainComponentCoroutine
import app.mantra.player.MantraPlayer
import app.mantra.player.MantraPlayerView
import app.mantra.player.MantraUpdate
import app.ui.screens.ActionCallable

class ComponentDispatcher(private val target: UserScreen, private val index: Int) :
    Function3<Any, Composer, Int, Unit> {
    override fun invoke(p1: Any, p2: Composer, p3: Int) {
        // The cast in each branch throws ClassCastException if target is not the type that index
        // expects.
        when (index) {
            0 -> {
                // share sheet for the current post
                with((target as BookReaderScreen)){
                    val post = post
                    ShareContent(
                        userContext.user.lang,
                        "${post.dname()} https://app.example/b/${post.get_id()}",
                        failTask = ActionCallable(1, this), shareTask = ReaderTask(0, this)
                    )
                }
            }
            else -> {
                with(target as MantraPlayer) {
                    MantraUpdate(this)
                    MantraPlayerView(this)
                    // The constant key runs MainComponentCoroutine once per entry into
                    // composition, not on each recomposition.
                    LaunchedEffect(true) {
                        MainComponentCoroutine()
                    }
                }

            }
        }
    }
}
