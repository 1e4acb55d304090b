/*
 * Pairs an sid string with an intent string; both are required.
 */
package com.dalriza.sanatan.data

data class MandateIntent(
    val sid: String, val intent: String
)
