/*
 * Holds the rashi page's title, a string-to-string names map and a premium flag, as a BaseExtras
 * subtype.
 */
package com.dalriza.sanatan.data

data class RashiPageExtra(
    val title:String,
    val names:Map<String, String>,
    val panchang_title: String,
    val panchang_button: String,
    val premium_enabled : Boolean
) : BaseExtras()
