/*
 * Holds one comment on a post, linked to the post and its author.
 */
package com.dalriza.sanatan.data

data class PostComment(
    val _id: String,
    val post_id: String,
    val user_id: Long,
    val user_name: String,
    val comment: String,
    val state: String,
    val created_at: Double,
)
