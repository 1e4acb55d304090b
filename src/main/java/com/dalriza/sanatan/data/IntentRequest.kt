/*
 * Wraps a single sid string; the data class supplies equality, copy and toString.
 */
package com.dalriza.sanatan.data

data class IntentRequest(val sid: String)
