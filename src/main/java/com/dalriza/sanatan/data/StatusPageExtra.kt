/*
 * A BaseExtras subtype with two required share strings and premium_enabled, false by default.
 */
package com.dalriza.sanatan.data

data class StatusPageExtra(val share_text:String,
                           val share_button_text:String,
    val premium_enabled:Boolean=false):BaseExtras()
