/*
 * Pairs a group id with the member details to add to it.
 */
package com.dalriza.sanatan.data

data class AddMemberRequest(
    val group_id: Long, val users: List<MemberDetails>
)
