/*
 * Pairs an event name with its params, kept as one string.
 */
package com.dalriza.sanatan.data

data class EventData(
    val name: String,
    val params: String
)
