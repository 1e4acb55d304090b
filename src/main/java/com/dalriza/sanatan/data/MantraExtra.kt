/*
 * Mantra text with optional meaning, sub-text and god name; the nullable fields default to empty
 * strings, not null.
 */
package com.dalriza.sanatan.data

data class MantraExtra(
    val text: String = "",
    val meaning: String? = "",
    val sub_text: String? = "",
    val god_name: String? = ""
) : BaseExtras()
