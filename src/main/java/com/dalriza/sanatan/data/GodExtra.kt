/*
 * Carries a list of day strings as a BaseExtras subtype.
 */
package com.dalriza.sanatan.data

data class GodExtra(
    val days: List<String>
) : BaseExtras()
