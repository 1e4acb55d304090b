/*
 * Groups a post's counters with a score, and every field defaults to zero.
 */
package com.dalriza.sanatan.data

data class DbPostScore(
    val views: Long = 0,
    val seen: Long = 0,
    val likes: Long = 0,
    val shares: Long = 0,
    val extras: Long = 0,
    val postScore: Double = 0.0
)
