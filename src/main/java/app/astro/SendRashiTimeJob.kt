/*
 * Logs a STORY_SEEN analytics event of type RASHIFAL, with spentTime divided by 1000 and a fixed
 * duration of 1.0, sending every value as a string.
 */
package app.astro

import app.analytics.Analytics

fun sendRashiTime(postId: String, userId: Long, spentTime: Double) {
    Analytics.instance.logEvent("STORY_SEEN",
        mapOf(
            "post_id" to postId,
            "user_id" to userId.toString(),
            "duration" to (1000 / 1000.0).toString(),
            "spent_time" to ((spentTime / 1000).toString()),
            "type" to "RASHIFAL"
        )
    )
}
