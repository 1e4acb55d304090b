/*
 * Pairs a reference id with a response string, and both are required.
 */
package com.dalriza.sanatan.data

data class ContributionRequest(
    val ref_id: String,
    val response: String,
)
