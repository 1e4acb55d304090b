/*
 * Wraps a single god_id string in a request object.
 */
package com.dalriza.sanatan.data

data class EliteRequest(
    val god_id: String
)
