/*
 * Per-post, per-language counters plus a score, all defaulting to zero.
 */
package com.dalriza.sanatan.data

data class PostScore(
    val _id: String,
    val lang: String,
    val views: Long = 0,
    val seen: Long = 0,
    val likes: Long = 0,
    val shares: Long = 0,
    val extras: Long = 0,
    val score: Double = 0.0
)
