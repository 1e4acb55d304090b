/*
 * Holds one payout record with an id, an integer amount, a status and an optional description.
 */
package com.dalriza.sanatan.data

data class CashfreePayout(
    val _id: String,
    val amount: Int,
    val status: String,
    val desc: String?,
)
