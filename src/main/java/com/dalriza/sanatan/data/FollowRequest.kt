/*
 * Wraps a single god_id string in an immutable data class.
 */
package com.dalriza.sanatan.data

data class FollowRequest (val god_id: String)
