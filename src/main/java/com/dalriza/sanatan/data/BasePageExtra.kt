/*
 * Holds two share strings and a string-to-string tab map as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class BasePageExtra(
    val share_text: String,
    val share_feed_text: String,
    val tabs: Map<String, String>
) : BaseExtras()
