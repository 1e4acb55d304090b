/*
 * Extends BaseExtras; every field defaults to empty, so no constructor arguments are required.
 */
package com.dalriza.sanatan.data

data class PanchangExtra(
    val places: List<String> = emptyList(),
    val title: String = "",
    val days: List<String> = emptyList(),
    val display: List<Map<String, String>> = emptyList()
) : BaseExtras()
