/*
 * Holds one referral record: two Long ids, a name, pay_type and created_at.
 */
package com.dalriza.sanatan.data

data class Referral(
    val _id: Long,
    val ref_id: Long,
    val name: String,
    val pay_type: String,
    val created_at: Double
)
