/*
 * Records one user's named event on a post; timing and count fields are mutable, defaulting to
 * zero.
 */
package com.dalriza.sanatan.data

data class PostEvent(
    val user_id: Long,
    val post_id: String,
    val ename: String,
    val deleted: Boolean = false,
    val created_at: Double = 0.0,
    var seen_time: Double = 0.0,
    var total_time: Double = 0.0,
    var count: Int = 0,
)
