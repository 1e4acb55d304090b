package app.music

import com.dalriza.sanatan.data.Post

/* ---------------- Click Handler ---------------- */

class MusicGodClickHandler(
    private val screen: MusicScreen,
    private val post: Post
) : () -> Unit {

    override fun invoke() {
        // Runs the navigation action at once.
        MusicGodClickAction(screen, post)()
    }
}
