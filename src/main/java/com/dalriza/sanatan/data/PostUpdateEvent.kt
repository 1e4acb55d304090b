/*
 * Holds an _id string with nullable Long counters and two nullable Double time fields.
 */
package com.dalriza.sanatan.data

data class PostUpdateEvent(
    val _id: String,
    val views: Long?,
    val likes: Long?,
    val unlikes: Long?,
    val shares: Long?,
    val clicks: Long?,
    val extras: Long?,
    val group_views: Long?,
    val seen_time: Double?,
    val total_time: Double?
) {

}
