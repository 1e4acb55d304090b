/*
 * Wraps a single pay_type string and has no other fields.
 */
package com.dalriza.sanatan.data

data class PremiumRequest(
    val pay_type: String
)
