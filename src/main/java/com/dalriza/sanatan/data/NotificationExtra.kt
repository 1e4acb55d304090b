/*
 * Extras holding sound, vibrate, notification and god_notification settings as strings.
 */
package com.dalriza.sanatan.data

data class NotificationExtra(
    val sound: String,
    val vibrate: String,
    val notification: String,
    val god_notification: String
) : BaseExtras()
