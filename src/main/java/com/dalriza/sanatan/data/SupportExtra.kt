/*
 * Holds strings and two string-to-string maps as one immutable value; every field has a default,
 * so it can be built without arguments.
 */
package com.dalriza.sanatan.data

/**
 * Only contributor_title defaults to non-empty text; the rest start empty.
 */
data class SupportExtra(
    val title: String = "",
    val subtitle: String = "",
    val target_title: String = "",
    val end_text: String = "",
    val end_title: String = "",
    val contributor_title: String = "Latest Contribution",
    val points: Map<String, String> = emptyMap(),
    val payment: Map<String, String> = emptyMap(),
    val thanks_msg: String = "",
    val pay_button: String = "",
    val continue_button: String = "",
    val pay_title: String = "",
    val banner_text: String = "",
    val default: String = ""
) : BaseExtras()
