/*
 * Restarts the god-image notification service when its broadcast arrives, such as when the
 * notification is dismissed, but only while the preference allows it.
 */
package com.dalriza.sanatan.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class GodNotifRestartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (GodNotificationForegroundService.ServiceStarter.isServiceEnabled()){
            GodNotificationForegroundService.ServiceStarter.startServiceIfAllowed(context)
        }
    }
}
