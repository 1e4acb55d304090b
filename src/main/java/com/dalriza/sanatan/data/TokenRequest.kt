/*
 * Wraps a single token string in an object of its own.
 */
package com.dalriza.sanatan.data

data class TokenRequest(
    val token: String
)
