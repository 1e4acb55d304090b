package review

import android.app.Activity
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory
import prefs.AppPrefs

/**
 * Play In-App Review. MainActivity asks at most once every three days, so the time of each ask is
 * saved as LAST_REVIEW_CHECK.
 */
object ReviewPrompt {
    fun show(activity: Activity) {
        AppPrefs.sharedPreferences.edit().putLong("LAST_REVIEW_CHECK", System.currentTimeMillis()).apply()
        val manager = ReviewManagerFactory.create(activity)
        // Failures are only logged, both from the request and from launching the flow.
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    manager.launchReviewFlow(activity, task.result)
                } catch (e: Exception) {
                    Log.e("REVIEW ERROR", "INNERERROR", e)
                }
            } else {
                Log.e("REVIEW ERROR", "RERROR", task.exception)
            }
        }
    }
}
