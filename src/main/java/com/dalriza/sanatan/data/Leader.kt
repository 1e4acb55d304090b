/*
 * Holds one leader record with an optional thumbnail and a numeric creation time.
 */
package com.dalriza.sanatan.data

data class Leader(
    val _id: String,
    val user_id: Long,
    val name: String,
    val thumbnail: String?,
    val ltype: String,
    val created_at: Double,
)
