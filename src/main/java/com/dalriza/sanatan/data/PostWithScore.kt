/*
 * Pairs a Post with its DbPostScore, which may be null.
 */
package com.dalriza.sanatan.data

data class PostWithScore(
    val post: Post,
    val score: DbPostScore?
)
