package app.profile

import android.app.NotificationChannel
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.screens.AppColors
import app.ui.screens.DText
import app.ui.screens.IconButton
import app.network.NetworkState
import com.dalriza.sanatan.BuildConfig
import com.dalriza.sanatan.R

@Composable
fun NotificationScreen.NotificationSettingsContent() {
    val context = LocalContext.current
    Spacer(Modifier.height(24.dp))
    Row(modifier = Modifier.padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        DText(notificationExtra.god_notification, AppColors.n, modifier = Modifier.weight(1f))
        // The click lambda is rebuilt only when the context changes.
        IconButton(NetworkState.readyState.value, remember(context) {
            {
                // Opens the system settings page of this app
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", context.packageName, null))
                )
            }
        })
    }
    Spacer(Modifier.height(16.dp))
    // Notification channels exist only from API 26. Older versions get a plain text notice
    // instead.
    if (android.os.Build.VERSION.SDK_INT >= 26) {
        // The channel list is read once and is re-read only through onChange. Changes made outside
        // the channel settings pages show up only when this composable is created again.
        var channels by remember { mutableStateOf(NotificationChannelLoader.instance.notificationManager.notificationChannels) }
        channels.forEach { channel ->
            // Reloads the channels after their system settings were changed
            val onChange = remember {
                { channels = NotificationChannelLoader.instance.notificationManager.notificationChannels }
            }
            ChannelItem(channel, onChange)
        }
    } else {
        DText("Notification Setting Not Supported", color = AppColors.p)
    }
}

@Composable
fun NotificationScreen.ChannelItem(
    channel: NotificationChannel,
    onChange: () -> Unit,
) {
    // The result code is ignored. Any return from the channel page reloads the list, whether or
    // not something changed.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onChange() }
    // Opens the system settings of this notification channel
    val openChannelSettings = {
        launcher.launch(
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, BuildConfig.APPLICATION_ID)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channel.id)
        )
    }
    // Both rows open the same channel settings page. The vibrate row only reflects shouldVibrate
    // and never changes it here.
    val groupItems = listOf(
        SettingData(
            key = notificationExtra.sound, icon = R.drawable.telegram_sound,
            title = channel.name.toString(),
            onClick = { openChannelSettings() }
        ),
        SettingData(
            key = notificationExtra.vibrate, icon = R.drawable.vibration,
            type = channel.shouldVibrate(), onClick = { openChannelSettings() }
        ),
    )
    SettingsSection(wrap(channel.name.toString()), groupItems)
}
