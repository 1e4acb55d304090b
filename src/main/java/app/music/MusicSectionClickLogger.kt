/*
 * Sends one "MUSIC_SECTION_CLICKED" analytics event with the post's id and name;
 * MusicSectionClickAction calls log on an IO coroutine.
 */
package app.music

import app.analytics.Analytics
import com.dalriza.sanatan.data.PostWithScore

class MusicSectionClickLogger(
    private val score: PostWithScore
) {
    fun log() {
        Analytics.instance.log(
            "MUSIC_SECTION_CLICKED",
            mapOf(
                "_id" to score.post._id,
                "name" to score.post.name()
            )
        )
    }
}
