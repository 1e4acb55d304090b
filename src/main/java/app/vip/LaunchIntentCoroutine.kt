/*
 * Launches an intent through an activity-result launcher, and logs any exception instead of
 * passing it to the caller.
 */
package app.vip

import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher

suspend fun launchIntent(launcher: ActivityResultLauncher<Intent>, intent: Intent) {
    try {
        launcher.launch(intent)
    } catch (e: Exception) {
        Log.e("VIPBuyButton", "Error in launching", e)
    }
}
