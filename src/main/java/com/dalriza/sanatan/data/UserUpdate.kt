package com.dalriza.sanatan.data

/**
 * Every field here is required and non-null, unlike the optional phone in User.
 */
data class UserUpdate(
    val name: String,
    val gender: String,
    val phone: String
)
