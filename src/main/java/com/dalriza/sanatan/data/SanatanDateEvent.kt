/*
 * Holds one date's event with title, subtext and tags; only fileName may be null.
 */
package com.dalriza.sanatan.data

data class SanatanDateEvent(
    val date: String,
    val fileName: String?,
    val title: String,
    val subtext: String,
    val tags: List<String>
)
