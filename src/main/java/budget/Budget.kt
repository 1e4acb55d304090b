package budget

import android.util.Log
import app.file.CheckForUpdateAction
import com.dalriza.sanatan.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The check MainActivity runs on every resume: the in-app update check. AppUpdater answers from
 * its one-hour cache when it has one.
 */
object Budget {
    fun run(activity: MainActivity) {
        CoroutineScope(Dispatchers.IO).launch {
            // CheckForUpdateAction leaves errors of the config fetch to its caller.
            try {
                CheckForUpdateAction(activity).run()
            } catch (e: Exception) {
                Log.e("AppUpdater", "Update check failed", e)
            }
        }
    }
}
