/*
 * Holds an immutable auto-pay record whose five fields are all required, with no defaults.
 */
package com.dalriza.sanatan.data

data class SanatanAutoPay(
    val _id: String,
    val created_at: Double,
    val updated_at: Double,
    val pay_type: String,
    val amount: Int
)
