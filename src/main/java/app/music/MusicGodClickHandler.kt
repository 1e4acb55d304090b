package app.music

import com.dalriza.sanatan.data.Post

/* ---------------- Click Handler ---------------- */

class MusicGodClickHandler(
    private val screen: MusicScreen,
    private val post: Post
) : () -> Unit {

    override fun invoke() {
        // Hands the navigation action to the screen's runAction instead of invoking it directly.
        screen.runAction(MusicGodClickAction(screen, post))
    }
}
