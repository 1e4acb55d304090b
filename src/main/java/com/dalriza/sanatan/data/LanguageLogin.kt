/*
 * Language option with an id, a display name and an English name.
 */
package com.dalriza.sanatan.data

data class LanguageLogin(
    val id : String,
    val display_name : String,
    val english_name : String
)
