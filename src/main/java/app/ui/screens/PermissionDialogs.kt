/*
 * Runs an Android runtime-permission flow in Compose, driven by one PermissionStatus state held by
 * PermissionRequestButton. PermissionRequestContent starts in REQUEST: it checks the permission
 * and either marks it GRANTED or launches the system request, whose result sets GRANTED or DENIED.
 * DENIED shows a dialog that links to the app's settings page. Coming back from settings resets
 * the state to REQUEST, which runs the check again.
 */
package app.ui.screens

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.bottomsheet.DialogOption
import app.bottomsheet.OptionColumn
import app.database.ColorPalette

/**
 * Shows the denied dialog. onDismiss runs only after the settings activity returns, never on
 * Cancel.
 */
@Composable
internal fun PermissionDeniedContent(
    permissionName: String,
    showCancel: Boolean,
    onDismiss: () -> Unit
) {
    // Local flag, so Cancel hides this dialog without changing the caller's permission state.
    val isOpen = remember { mutableStateOf(true) }
    val ctx = LocalContext.current
    
    val actLaunch = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Fires whatever result the settings screen returns, because the user may have granted the
        // permission there.
        onDismiss()
    }

    if (isOpen.value) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            DialogIcon(DialogIconSpec(2131230960, defaultDialogIconStyle))
            DText(
                "${permissionName} Permission Denied",
                AppColors.title
            )
            Spacer(modifier = Modifier.height(16.dp))
            DText(
                "Please enable permissions by going to",
                AppColors.body,
                color = ColorPalette.Basics.charcoal
            )
            Spacer(modifier = Modifier.height(8.dp))
            DText(
                "Permissions > ${permissionName} > Allow",
                AppColors.caption
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Opens this app's system settings page so the permission can be granted there
            val openSettings = remember(ctx, actLaunch) {
                {
                    actLaunch.launch(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", ctx.packageName, null)
                        )
                    )
                }
            }

            val opts = mutableListOf(
                DialogOption(
                    "Go to Settings",
                    onClick = openSettings
                )
            )

            // Cancel is optional, and index 0 puts it ahead of "Go to Settings" in the option
            // list.
            if (showCancel) {
                val closeDialog = remember { { isOpen.value = false } }
                opts.add(0, DialogOption("Cancel", ColorPalette.Basics.muted, closeDialog))
            }

            OptionColumn(options = opts)
        }
    }
}

/**
 * Renders content for the current permissionState. The caller owns the state, so the launcher
 * result and the settings flow both steer it.
 */
@Composable
internal fun PermissionRequestContent(
    permissionState: MutableState<PermissionStatus>,
    permissionName: String,
    deniedContent: @Composable () -> Unit = {},
    grantedContent: @Composable () -> Unit
) {
    val ctx = LocalContext.current
    val reqLaunch = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        permissionState.value = if (granted) PermissionStatus.GRANTED else PermissionStatus.DENIED
    }

    when (permissionState.value) {
        PermissionStatus.GRANTED -> grantedContent()
        PermissionStatus.DENIED -> deniedContent()
        // RATIONALE renders nothing here.
        PermissionStatus.RATIONALE -> Unit

        PermissionStatus.REQUEST -> {
            // The key never changes, so this runs once each time the REQUEST branch enters
            // composition. A reset to REQUEST leaves and re-enters this branch, which starts a
            // fresh check.
            LaunchedEffect(true) {
                // If the permission is already held, for example after it was granted in settings,
                // the state goes straight to GRANTED and no system prompt appears.
                if (ContextCompat.checkSelfPermission(ctx, permissionName) == PackageManager.PERMISSION_GRANTED) {
                    permissionState.value = PermissionStatus.GRANTED
                } else {
                    reqLaunch.launch(permissionName)
                }
            }
        }
    }
}

/**
 * Public entry point. text is the permission label shown in the denied dialog, and permissionName
 * is what the system checks and requests.
 */
@Composable
fun PermissionRequestButton(
    text: String,
    permissionName: String,
    showCancel: Boolean = false,
    content: @Composable () -> Unit
) {
    // Every new composition of this button starts at REQUEST, so the check runs immediately.
    val state = remember { mutableStateOf(PermissionStatus.REQUEST) }
    PermissionRequestContent(
        permissionState = state,
        permissionName = permissionName,
        deniedContent = {
            PermissionRationaleContent(text, showCancel, state)
        },
        grantedContent = {
            content()
        }
    )
}

@Composable
internal fun PermissionRationaleContent(
    permissionName: String,
    showCancel: Boolean,
    permissionState: MutableState<PermissionStatus>
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        OverlaySurface(false, 0f) {
            PermissionDeniedContent(permissionName, showCancel) {
                // Reset to REQUEST after returning from settings. For example: DENIED, then the
                // user allows the permission in settings and returns, the state becomes REQUEST,
                // the check passes, and content is shown.
                permissionState.value = PermissionStatus.REQUEST
            }
        }
    }
}
