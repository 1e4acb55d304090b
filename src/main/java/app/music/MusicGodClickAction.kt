/*
 * Click action that navigates from a MusicScreen to "music/god/" followed by the post's id.
 */
package app.music

import app.bottomsheet.UserScreen
import com.dalriza.sanatan.data.Post

class MusicGodClickAction(
    private val screen: MusicScreen,
    private val post: Post
) : () -> Unit {

    override fun invoke() {
        val path = "music/god/" + post._id
        UserScreen.navigateToScreen(screen, path)

    }
}
