/*
 * Keeps a usage count per _id, user and type; only count can change.
 */
package com.dalriza.sanatan.data

data class EntityUsage(
    val _id: String,
    val user_id: Long,
    val type: String,
    var count: Int
)
