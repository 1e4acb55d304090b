/*
 * Bundles a string list, a premium flag and UI label texts for a mantra page as BaseExtras.
 */
package com.dalriza.sanatan.data

data class MantraPageExtra(
    val premium_enabled: Boolean = false,
    val list: List<String>,
    val share_button_text: String,
    val all_mantra_text: String,
    val share_text: String,
    val see_all_text: String,
    val times_text: String,
    val set_ringtone: String,
    val set_ringtone_successful: String,
    val permission_needed: String
): BaseExtras()
