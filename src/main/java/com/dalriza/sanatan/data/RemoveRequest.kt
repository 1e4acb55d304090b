/*
 * Holds one group id and a list of user ids as an immutable value.
 */
package com.dalriza.sanatan.data

data class RemoveRequest(
    val group_id: Long,
    val user_ids: List<Long>,
)
