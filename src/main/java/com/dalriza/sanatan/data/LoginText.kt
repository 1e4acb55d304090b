/*
 * Pairs a sign-in text with an accompanying detail text.
 */
package com.dalriza.sanatan.data

data class LoginText(
    val siginText: String,
    val detailText: String
)
