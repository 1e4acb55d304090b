/*
 * Click action that navigates from a UserScreen to "music/all/" followed by the scored post's id.
 */
package app.music

import app.bottomsheet.UserScreen
import com.dalriza.sanatan.data.PostWithScore

class MusicAllClickAction(
    private val screen: UserScreen,
    private val score: PostWithScore
) : () -> Unit {

    override fun invoke() {

        val path = "music/all/" + score.post._id
        UserScreen.navigateToScreen(screen, path)
    }
}
