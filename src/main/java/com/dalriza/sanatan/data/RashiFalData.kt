/*
 * Holds text, heading and an audio string for one entry.
 */
package com.dalriza.sanatan.data

data class RashiFalData(
    val text: String,
    val heading: String,
    val audio: String
)
