/*
 * Holds a named post topic with a weight and its timestamps.
 */
package com.dalriza.sanatan.data

data class PostTopic(
    val _id: String,
    val name: String,
    val weight: Double,
    val updated_at: Double,
    val created_at: Double)
