/*
 * Message payload for a group; every field except group_id may be null.
 */
package com.dalriza.sanatan.data

data class MessageRequest(
    val group_id: Long,
    val msg: String?,
    val dfile_id: String?,
    val msg_type: String?,
    val reply_id: String?
)
