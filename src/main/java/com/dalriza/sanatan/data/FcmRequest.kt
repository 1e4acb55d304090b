/*
 * Wraps a single fcm string in a request object.
 */
package com.dalriza.sanatan.data

data class FcmRequest(
    val fcm: String
)
