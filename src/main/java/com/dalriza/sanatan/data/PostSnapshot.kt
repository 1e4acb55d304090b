/*
 * Stores one post's id, feed, status and scores, all as strings.
 */
package com.dalriza.sanatan.data

data class PostSnapshot(
    val _id: String,
    val feed: String,
    val status: String,
    val core: String,
    val normal: String,
    val score: String
)
