/*
 * Extras carrying a single subtype string for a music section.
 */
package com.dalriza.sanatan.data

data class MusicSectionExtra(val subtype: String) : BaseExtras()
