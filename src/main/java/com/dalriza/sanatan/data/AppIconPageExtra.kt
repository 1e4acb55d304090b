/*
 * Immutable BaseExtras subtype holding three required strings; data-class equality compares all
 * three.
 */
package com.dalriza.sanatan.data

data class AppIconPageExtra(
    val title: String,
    val text: String,
    val button: String
): BaseExtras()
