/*
 * Groups four required strings: name, subtitle, type and data.
 */
package com.dalriza.sanatan.data

data class MandirContent(
    val name: String,
    val subtitle: String,
    val type: String,
    val data: String
)
