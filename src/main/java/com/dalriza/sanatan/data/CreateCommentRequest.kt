/*
 * Request body that pairs a post id with the new comment text.
 */
package com.dalriza.sanatan.data

data class CreateCommentRequest(
    val post_id  : String,
    val comment : String
)
