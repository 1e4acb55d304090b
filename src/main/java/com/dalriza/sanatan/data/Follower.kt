/*
 * Links a Long user_id to a god_id with an ftype, a score and Double updated_at and created_at
 * values.
 */
package com.dalriza.sanatan.data

data class Follower(
    val user_id: Long,
    val god_id: String,
    val ftype: String,
    val score: Double,
    val updated_at: Double,
    val created_at: Double
)
