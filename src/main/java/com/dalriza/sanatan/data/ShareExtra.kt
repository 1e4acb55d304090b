/*
 * A BaseExtras subtype with text fields and a ShareApp list, all empty by default.
 */
package com.dalriza.sanatan.data

data class ShareExtra(
    val title: String = "",
    val s1: String = "",
    val s2: String = "",
    val headline: String = "",
    val app: List<ShareApp> = emptyList(),
    val share_text:String = ""):BaseExtras()
