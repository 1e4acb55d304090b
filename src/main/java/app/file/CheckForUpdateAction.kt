/*
 * Starts the update flow when AppUpdater.checkForUpdate returns a version. Exceptions from
 * starting the flow are logged, while exceptions from the check itself reach the caller.
 */
package app.file

import android.util.Log
import com.dalriza.sanatan.MainActivity

class CheckForUpdateAction(
    private val activity: MainActivity,
) {
    suspend fun run() {
        AppUpdater.checkForUpdate()?.let {
            try {
                AppUpdater.startUpdateFlow(
                    activity = activity,
                    minRequiredVersion = it
                )
            } catch (e: Exception) {
                Log.e("AppUpdater", "App Update Failed", e)
            }
        }
    }
}
