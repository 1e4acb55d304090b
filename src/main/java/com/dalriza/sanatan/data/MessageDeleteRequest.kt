/*
 * Names one group and the string ids of its messages to delete.
 */
package com.dalriza.sanatan.data

data class MessageDeleteRequest(
    val group_id: Long,
    val ids: List<String>
)
