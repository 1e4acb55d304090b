/*
 * Immutable holder for one group member, with role and state stored as plain integers.
 */
package com.dalriza.sanatan.data

data class GroupMemberDetails(
    val user_id: Long,
    val name: String,
    val role: Int,
    val state: Int,
    val dfile_id: String?,
    val updated_at:Double,
    val is_premium: Boolean
)
