package com.dalriza.sanatan.data

/**
 * Carries only the UPI id, apart from the name, gender and phone in UserUpdate.
 */
data class UpiUpdate(
    val upi : String
)
