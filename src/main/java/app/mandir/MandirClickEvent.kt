/*
 * Logs a MANDIR_CLICKED analytics event with the tapped post's id and name, using the list
 * screen's own post id as the source.
 */
package app.mandir

import app.analytics.Analytics
import com.dalriza.sanatan.data.Post

fun MandirClickEvent(
    post: Post,
    screen: MandirListScreen
) {
    Analytics.instance.logEvent(
        "MANDIR_CLICKED",
        mapOf(
            "_id" to post._id,
            "name" to post.name(),
            "source" to screen.post._id.toString()
        )
    )
}
