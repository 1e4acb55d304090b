/*
 * BaseExtras subtype pairing an optional title, null by default, with a required string map.
 */
package com.dalriza.sanatan.data

data class AppPageExtra(
    val title: String? = null,
    val apps: Map<String, String>
): BaseExtras()
