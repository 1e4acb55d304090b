/*
 * Immutable record linking a user and a group to a message, its type, Double timestamps and a
 * deleted flag.
 */
package com.dalriza.sanatan.data

data class GroupAnswer (
    val _id : String,
    val user_id : Long,
    val user_name : String,
    val group_id: Long,
    val msg: String,
    val atype: String,
    val updated_at: Double,
    val created_at : Double,
    val deleted: Boolean,
)
