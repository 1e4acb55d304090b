/*
 * Holds five strings, including creteria, as a BaseExtras subtype with data class equality.
 */
package com.dalriza.sanatan.data

data class CallPageExtra(
    val request: String,
    val creteria: String,
    val call_back_text: String,
    val title: String,
    val response: String
) : BaseExtras()
