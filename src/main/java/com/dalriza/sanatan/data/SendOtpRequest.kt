/*
 * Phone number, country code and token to send; device defaults to "android" unless given.
 */
package com.dalriza.sanatan.data

data class SendOtpRequest(
    val phone_number: String,
    val country_code: String,
    val token: String,
    val device: String = "android"
)
