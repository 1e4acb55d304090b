/*
 * Holds one user's action on a post, with timestamps, plus total and seen times that stay mutable.
 */
package com.dalriza.sanatan.data

data class PostAction(
    val user_id: Long,
    val post_id: String,
    val action_type: Int,
    val deleted: Boolean = false,
    val created_at:Double = 0.0,
    val updated_at:Double = 0.0,
    var total_time: Double = 0.0,
    var seen_time:Double = 0.0,
    val data: String = "",
){

}
