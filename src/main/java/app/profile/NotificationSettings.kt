/*
 * Builds the notification settings part of the notification screen and the switch logic behind it.
 * NotificationSettingsContent shows the god notification label beside an IconButton bound to
 * NotificationState.readyState, whose click runs toggleGodNotification. Below it, on API 26 and
 * higher, ChannelItem renders each of the app's notification channels as a settings section.
 * Tapping either row of a section opens the system settings for that channel, and when that
 * activity returns, the channel list is read again so changed values show up.
 */
package app.profile

import android.app.NotificationChannel
import android.content.Context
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
import app.network.NotificationState
import app.network.PostNotificationBuilder
import com.dalriza.sanatan.service.GodNotificationForegroundService
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.AppPrefs
import com.dalriza.sanatan.R

@Composable
fun NotificationScreen.NotificationSettingsContent() {
    val context = LocalContext.current
    Spacer(Modifier.height(24.dp))
    Row(modifier = Modifier.padding(horizontal = 24.dp), verticalAlignment = Alignment.CenterVertically) {
        DText(notificationExtra.god_notification, AppColors.title, modifier = Modifier.weight(1f))
        // The icon reflects readyState, so a toggle redraws it; the click lambda is remembered per
        // context so a new one is not made on each recomposition.
        IconButton(NotificationState.readyState.value, remember(context) {
            {
                // Flips the god notification, saves it (GOD_NOTIFICATION_SERVICE) and posts or
                // cancels it (id 193).
                toggleGodNotification(context)
            }
        })
    }
    Spacer(Modifier.height(16.dp))
    // Notification channels exist only from API 26 (O); older versions get a plain text notice
    // instead of the list.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
        // A snapshot of the channels held in Compose state; only reassigning it through onChange
        // recomposes the list.
        var channels by remember { mutableStateOf(NotificationManagerCompat.from(context).notificationChannels) }
        channels.forEach { channel ->
            // Reloads the channels after their system settings were changed
            val onChange = remember {
                { channels = NotificationManagerCompat.from(context).notificationChannels }
            }
            ChannelItem(channel, onChange)
        }
    } else {
        DText("Notification Setting Not Supported", AppColors.body)
    }
}

@Composable
fun NotificationScreen.ChannelItem(
    channel: NotificationChannel,
    onChange: () -> Unit,
) {
    // The activity result is ignored: whatever the outcome, returning from the settings page just
    // triggers onChange to reload the channels.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onChange() }
    val context = LocalContext.current
    // Opens the system settings of this notification channel
    val openChannelSettings = {
        launcher.launch(
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, channel.id)
        )
    }
    // Both rows open the same channel settings page; the sound row shows the channel name as its
    // value and the vibrate row shows shouldVibrate() as its toggle.
    val groupItems = listOf(
        SettingData(
            title = notificationExtra.sound, drawable = R.drawable.telegram_sound,
            data = channel.name.toString(),
            onClick = { openChannelSettings() }
        ),
        SettingData(
            title = notificationExtra.vibrate, drawable = R.drawable.vibration,
            toggle = channel.shouldVibrate(), onClick = { openChannelSettings() }
        ),
    )
    // The channel name doubles as the section title.
    SettingsSection(channel.name.toString(), groupItems)
}

/**
 * The god notification switch: the new value is set, saved (GOD_NOTIFICATION_SERVICE) and read
 * back; on, the notification is posted (PostNotificationBuilder); off, notification 193 is
 * cancelled.
 */
fun toggleGodNotification(context: Context) {
    // wasOn is the state before the click and picks the branch, e.g. false leads to saving true,
    // posting the notification and starting the service.
    val wasOn = NotificationState.readyState.value
    NotificationState.readyState.value = !wasOn
    // apply() writes to disk asynchronously but updates the in-memory preferences at once, so the
    // getBoolean read below already sees the new value.
    AppPrefs.sharedPreferences.edit().putBoolean("GOD_NOTIFICATION_SERVICE", !wasOn).apply()
    // The application context is passed on so the coroutine and the service start do not keep the
    // calling activity's context.
    val appContext = context.applicationContext
    if (!wasOn) {
        NotificationState.readyState.value = AppPrefs.sharedPreferences.getBoolean("GOD_NOTIFICATION_SERVICE", true)
        if (NotificationState.readyState.value) {
            // Posting runs in a new coroutine on the main dispatcher that is not tied to any
            // lifecycle, so it is not cancelled when the screen leaves composition.
            CoroutineScope(Dispatchers.Main).launch { PostNotificationBuilder(appContext)() }
            GodNotificationForegroundService.ServiceStarter.startServiceIfAllowed(appContext)
        }
    } else {
        // Turning off cancels the notification with a null tag and id 193.
        NotificationManagerCompat.from(appContext).cancel(null, 193)
    }
}
