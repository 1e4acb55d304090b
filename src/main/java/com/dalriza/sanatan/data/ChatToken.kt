/*
 * Pairs a url with a token string, and neither may be null.
 */
package com.dalriza.sanatan.data

data class ChatToken(
    val url: String,
    val token: String,
)
