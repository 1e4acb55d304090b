/*
 * Lays out the notification screen's body as one vertically scrollable, horizontally centred
 * column: the notification text from the screen's extra, followed by the god notification switch
 * and the channel settings.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.screens.AppColors
import app.ui.screens.DText

@Composable
fun NotificationScreenBody(screen: NotificationScreen) {
    Column(
        Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DText(screen.notificationExtra.notification, AppColors.body)
        screen.NotificationSettingsContent()
    }
}
