/*
 * Shows one post's title, a play/pause toggle for its audio and a button that sets the post as the
 * device ringtone. Once setting succeeds, a success text replaces that button. Setting may pass
 * through two launchers: one asks for storage permissions, and the other opens the write-settings
 * screen. The permission callback and PermissionResultHandler both finish by calling
 * launchRingTone.
 */
package app.mantra.player

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dalriza.sanatan.data.Post
import app.dfile.viewer.playPostAudio
import app.ui.screens.AdSkipButton
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.ButtonStyle

@Composable
fun RingtoneContent(state: RingtoneState, post: Post) {
    var isPlaying by remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    // This is kept as a MutableState object so the same instance can be shared with
    // PermissionResultHandler and with each onDone callback that sets it to true.
    val isSettingRingtone = remember {
        mutableStateOf(false)
    }

    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        // After the permission dialog, the grant results are not checked. The retry passes a null
        // settings launcher, so if write-settings access is missing, the flow stops there.
        launchRingTone(context, post, state.userContext.user, null) { isSettingRingtone.value = true }
    }

    // Handles the return from the system write-settings screen.
    val settingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(context, post, state, permissionLauncher) {
            // The remember keys rebuild the handler whenever the context, post, state or
            // permission launcher changes.
            PermissionResultHandler(
                context,
                post,
                state,
                permissionLauncher,
                isSettingRingtone
            )
        }
    )

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        DText(post.dname(), AppColors.title)

        Spacer(modifier = Modifier.size(32.dp))

        val buttonTitle =
            when (isPlaying) {
                // The label shows pause while audio is playing and play otherwise.
                true -> state.ringtoneExtra.pause
                else -> state.ringtoneExtra.play
            }

        AdSkipButton(
            text = buttonTitle,
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.SECONDARY,
            onClick = {
                isPlaying = !isPlaying
            }
        )

        if (isPlaying) {
            // playPostAudio is called from composition while isPlaying is true; onComplete resets
            // the flag so the label goes back to play.
            playPostAudio(post, 1, onComplete = { isPlaying = false })
        }

        Spacer(modifier = Modifier.size(32.dp))

        // After any launchRingTone call reports success, this branch shows only the success text.
        if (!isSettingRingtone.value) {

            val buttonTitle = state.ringtoneExtra.set_ringtone

            AdSkipButton(
                text = buttonTitle,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    val permissions = requiredPermissions(context)
                    if (permissions.isNotEmpty()) {
                        // Storage permission is requested first, and its callback continues the
                        // flow.
                        permissionLauncher.launch(permissions.toTypedArray())
                    } else {
                        // Here the settings launcher is passed, so missing write access opens the
                        // system screen and PermissionResultHandler resumes the flow on return.
                        launchRingTone(context, post, state.userContext.user, settingsLauncher) {
                            isSettingRingtone.value = true
                        }
                    }
                }
            )
        } else {
            DText(state.ringtoneExtra.ringtone_set_success, AppColors.body)
        }

        Spacer(modifier = Modifier.size(32.dp))
    }
}
