/*
 * Holds a URL with a username and password as plain strings.
 */
package com.dalriza.sanatan.data

data class TurnConfig(
    val url: String,
    val username: String,
    val password: String
)
