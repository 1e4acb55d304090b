/*
 * Records one user's membership in one group, using integer state and role codes.
 */
package com.dalriza.sanatan.data

data class GroupMember(
    val user_id:Long,
    val group_id:Long,
    val state: Int,
    val role: Int,
    val updated_at: Double,
    val created_at:Double
) {
    /**
     * These are the named values for role (1–2) and state (1–4), shared by every instance.
     */
    companion object{
        val ADMIN_ROLE = 1
        val MEMBER_ROLE = 2

        val VERIFIED_STATE = 1
        val PENDING_STATE = 2
        val REMOVED_STATE = 3
        val LEFT_STATE = 4
    }
}
