/*
 * Logs a STORY_SEEN event of type MANDIR, with the time spent divided by 1000 and a duration that
 * is always 1.0.
 */
package app.mandir

import app.analytics.Analytics

fun sendmandirTime(postIdd: String, userId: Long, timeSpent: Double) {
    Analytics.instance.logEvent(
        "STORY_SEEN", mapOf(
            "post_id" to postIdd,
            "user_id" to userId.toString(),
            "duration" to (1000.0 / 1000).toString(),
            "spent_time" to (timeSpent / 1000.0).toString(),
            "type" to "MANDIR"
        )
    )
}
