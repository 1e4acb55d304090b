/*
 * Pairs an item id with a new score stored as a Float.
 */
package com.dalriza.sanatan.data

data class PostScoreUpdate(val _id: String, val score: Float)
