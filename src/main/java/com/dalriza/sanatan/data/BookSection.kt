/*
 * Immutable value of three strings, and the data class compares all three for equality.
 */
package com.dalriza.sanatan.data

data class BookSection(
    val name: String,
    val type: String,
    val text: String
)
