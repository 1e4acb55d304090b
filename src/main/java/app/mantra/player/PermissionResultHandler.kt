/*
 * Runs when the write-settings screen returns and ignores its result: it requests any storage
 * permission still missing, or else retries launchRingTone, whose onDone sets isSettingRingtone.
 */
package app.mantra.player

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.dalriza.sanatan.data.Post

class PermissionResultHandler(
    val context: Context,
    val post: Post,
    val state: RingtoneState,
    val launcher: ActivityResultLauncher<Array<String>>,
    val isSettingRingtone: MutableState<Boolean>,
) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        val permissions = requiredPermissions(context)
        if (permissions.isNotEmpty()) {
            launcher.launch(permissions.toTypedArray())
        } else {
            // A null launcher makes launchRingTone return quietly if write access is still
            // refused, instead of reopening the settings screen.
            launchRingTone(context, post, state.userContext.user, null) { isSettingRingtone.value = true }
        }
    }
}
