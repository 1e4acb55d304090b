/*
 * Holds a title and four further title strings as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class BasicInfoExtra(
    val title: String,
    val name_title: String,
    val mobile_title: String,
    val gender_title: String,
    val email_title: String
) : BaseExtras()
