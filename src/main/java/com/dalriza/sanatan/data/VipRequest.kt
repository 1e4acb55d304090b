/*
 * Immutable pair of a ref_id and a response string, both required.
 */
package com.dalriza.sanatan.data

data class VipRequest(
    val ref_id: String,
    val response: String
)
