/*
 * Links a user to a god_id and ftype, with Double timestamps.
 */
package com.dalriza.sanatan.data

data class EliteFollower(
    val user_id: Long,
    val god_id: String,
    val ftype: String,
    val updated_at: Double,
    val created_at: Double,
    val name: String,
    val thumbnail: String?
)
