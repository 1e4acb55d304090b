/*
 * Pairs a god name with text as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class PocketBookExtra(
    val god_name: String, val text: String,
) : BaseExtras()
