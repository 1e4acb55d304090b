/*
 * Carries a condition's type code, title and body text as three required strings.
 */
package com.dalriza.sanatan.data

data class Condition(
    val ctype: String,
    val title: String,
    val text: String,
)
