/*
 * Pairs a token string with an OTP string as one immutable data class value.
 */
package com.dalriza.sanatan.data

data class VerifyOtpRequest(
    val token: String,
    val otp: String
)
