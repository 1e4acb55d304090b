/*
 * Pairs a language string with an en_ver flag; neither field may be null.
 */
package com.dalriza.sanatan.data

data class LangRequest(val lang: String,
    val en_ver: Boolean)
